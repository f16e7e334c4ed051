// Stand-in for AdColony's internal ad-view requests: the executor requests run on, and the answers
// handed to a banner listener on the main looper.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private a_2() {
    }

    /** Answers the request not filled, after a network round trip. */
    public static void b(AdColonyAdViewListener listener, String zoneId) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> notFilled(listener, zoneId), AdColony.ANSWER_DELAY_MS);
    }

    public static void notFilled(AdColonyAdViewListener listener, String zoneId) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
    }

    public static void filled(AdColonyAdViewListener listener, String zoneId, AdColonyAdSize size) {
        listener.onRequestFilled(new AdColonyAdView(f_2.a, zoneId, size));
    }
}
