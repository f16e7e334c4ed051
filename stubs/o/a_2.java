// Stand-in for the Google Mobile Ads SDK's internal logger (obfuscated name): writes to Android's log under "Ads".
package o;

import android.util.Log;

public final class a_2 {

    private a_2() {
    }

    // error
    public static void u(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    // warn
    public static void w(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
