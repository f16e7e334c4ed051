// Stand-in for the Mapbox Maps SDK's Mapbox entry point: keeps the application context and the
// access token; there is no account or network behind it.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private Context context;
    private String accessToken;

    private Mapbox(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new Mapbox(appContext, accessToken);
        } else {
            instance.context = appContext;
            instance.accessToken = accessToken;
        }
        return instance;
    }

    public static synchronized Context getApplicationContext() {
        return instance == null ? null : instance.context;
    }

}
