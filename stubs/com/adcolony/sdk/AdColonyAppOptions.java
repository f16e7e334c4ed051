// Stand-in for AdColony's AdColonyAppOptions: the app-wide options given to AdColony.configure,
// kept as JSON (json) with the app id and zone ids that configure sets.
package com.adcolony.sdk;

import org.json.JSONObject;

public class AdColonyAppOptions {

    public final JSONObject json = new JSONObject();
    public String[] zoneIds;
    private String appId;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        JsonUtils.put(json, "keep_screen_on", keepScreenOn);
        return this;
    }

    /** The app id set by configure. */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setZoneIds(String[] zoneIds) {
        this.zoneIds = zoneIds;
    }
}
