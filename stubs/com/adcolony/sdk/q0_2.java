// Stand-in for AdColony's internal web module view: a plain View holding its module object.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public class q0_2 extends View {
    public Object F;

    public q0_2(Context context) {
        super(context);
    }
}
