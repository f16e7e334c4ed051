// Stand-in for Play services' measurement SDK entry point: one instance per process, holding its client (d).
package t4;

import android.content.Context;
import android.os.Bundle;

public class b_2 {

    public static volatile b_2 i;

    public final Context context;
    public final String logTag;
    public final String origin;
    public final String appId;
    public final Bundle parameters;
    public final f.s_2 d = new f.s_2();

    public b_2(Context context, String logTag, String origin, String appId, Bundle parameters) {
        this.context = context;
        this.logTag = logTag;
        this.origin = origin;
        this.appId = appId;
        this.parameters = parameters;
    }
}
