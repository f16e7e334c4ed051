// Stand-in for Play services' measurement SDK entry point: one instance per process, holding its client.
package t4;

import android.content.Context;
import android.os.Bundle;

public class MeasurementSdk {

    public static volatile MeasurementSdk instance;

    public final Context context;
    public final String logTag;
    public final String origin;
    public final String appId;
    public final Bundle parameters;
    public final f.MeasurementClient client = new f.MeasurementClient();

    public MeasurementSdk(Context context, String logTag, String origin, String appId, Bundle parameters) {
        this.context = context;
        this.logTag = logTag;
        this.origin = origin;
        this.appId = appId;
        this.parameters = parameters;
    }
}
