// Stand-in for AdColony's AdColonyAppOptions: the app-wide options given to AdColony.configure,
// kept as JSON (e_4) with the app id and zone ids that configure sets.
package com.adcolony.sdk;

import org.json.JSONObject;

public class AdColonyAppOptions {

    public final JSONObject e_4 = new JSONObject();
    public String[] c;
    private String appId;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        JsonUtils.put(e_4, "keep_screen_on", keepScreenOn);
        return this;
    }

    /** The app id set by configure. */
    public String a() {
        return appId;
    }

    public void b(String appId) {
        this.appId = appId;
    }

    public void c(String[] zoneIds) {
        this.c = zoneIds;
    }
}
