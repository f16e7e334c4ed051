// Stand-in for the Google Mobile Ads SDK's internal precondition helpers.
package com.google.android.gms.internal.ads;

public final class e_2 {

    private e_2() {
    }

    // checkState
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
