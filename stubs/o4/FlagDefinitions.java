// Stand-in for the Google Mobile Ads SDK's flag definitions.
package o4;

import android.content.Context;

public final class FlagDefinitions {

    // Measurement enabled.
    public static final Flag<Boolean> MEASUREMENT_ENABLED = new Flag<>("gads:measurement:enabled", Boolean.TRUE);
    // Send both storage types as denied.
    public static final Flag<Boolean> STORAGE_DENIED = new Flag<>("gads:measurement:storage_denied", Boolean.FALSE);

    private FlagDefinitions() {
    }

    // Loads the flags for this context; there is no flag source here, so the defaults stay.
    public static void a(Context context) {
    }
}
