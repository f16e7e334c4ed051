// Stand-in for AdColony's AdColony entry point: configure keeps the app id and zone ids;
// requestAdView answers not filled (onRequestNotFilled, on the main looper) unless a test's own
// call to setTestFill(true) sets a fill, then onRequestFilled with an empty AdColonyAdView.
// A request before configure answers not filled.
package com.adcolony.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;

public class AdColony {

    private static volatile boolean testFill;
    private static Application application;
    private static AdColonyAppOptions appOptions;
    private static String appId;
    private static List<String> zoneIds;

    private AdColony() {
    }

    /** Test hook: true makes every later banner request filled; false (the default) not filled. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static synchronized boolean configure(Application app, AdColonyAppOptions options, String id, String... zones) {
        if (app == null) {
            return false;
        }
        application = app;
        appOptions = options;
        appId = id;
        zoneIds = Arrays.asList(zones.clone());
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size, AdColonyAdOptions options) {
        Application app;
        synchronized (AdColony.class) {
            app = application;
        }
        boolean fill = testFill && app != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                listener.onRequestFilled(new AdColonyAdView(app, zoneId, size));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return app != null;
    }

    static synchronized boolean isConfiguredZone(String zoneId) {
        return zoneIds != null && zoneIds.contains(zoneId);
    }
}
