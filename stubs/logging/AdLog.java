// Stand-in for the Google Mobile Ads SDK's internal logger: writes to Android's log under "Ads".
package logging;

import android.util.Log;

public final class AdLog {

    private AdLog() {
    }

    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
