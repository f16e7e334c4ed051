// Stand-in for AdColony's internal web module view: a plain View holding its module object.
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public class WebModuleView extends View {
    public Object module;

    public WebModuleView(Context context) {
        super(context);
    }
}
