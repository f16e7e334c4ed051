// Stand-in for the Google Mobile Ads SDK's internal precondition helpers.
package com.google.android.gms.internal.ads;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
