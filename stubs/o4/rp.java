// Stand-in for the Google Mobile Ads SDK's flag definitions.
package o4;

import android.content.Context;

public final class rp {

    // Measurement enabled.
    public static final lp<Boolean> Z = new lp<>("gads:measurement:enabled", Boolean.TRUE);
    // Send both storage types as denied.
    public static final lp<Boolean> g0 = new lp<>("gads:measurement:storage_denied", Boolean.FALSE);

    private rp() {
    }

    // Loads the flags for this context; there is no flag source here, so the defaults stay.
    public static void a(Context context) {
    }
}
