// Stand-in for AdColony's internal ad-view requests: the executor requests run on (at once, on the
// caller's thread; the answer comes later, on the main looper), and the answers handed to a banner
// listener.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AdViewRequests {
    public static final Executor executor = Runnable::run;

    private AdViewRequests() {
    }

    /** Answers the request not filled, after a network round trip. */
    public static void answerNotFilled(AdColonyAdViewListener listener, String zoneId) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> notFilled(listener, zoneId), AdColony.ANSWER_DELAY_MS);
    }

    public static void notFilled(AdColonyAdViewListener listener, String zoneId) {
        listener.onRequestNotFilled(new AdColonyZone(zoneId));
    }

    public static void filled(AdColonyAdViewListener listener, String zoneId, AdColonyAdSize size) {
        listener.onRequestFilled(new AdColonyAdView(SdkCore.context, zoneId, size));
    }
}
