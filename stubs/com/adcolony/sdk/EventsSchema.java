// Stand-in for AdColony's internal events-database schema: its version and its JSON.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsSchema {
    public final int version;
    public final JSONObject json;

    public EventsSchema(JSONObject json) throws JSONException {
        version = json.getInt("version");
        this.json = json;
    }
}
