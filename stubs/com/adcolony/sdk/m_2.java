// Stand-in for AdColony's internal events-database schema: its version and its JSON.
package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class m_2 {
    public final int a;
    public final JSONObject json;

    public m_2(JSONObject json) throws JSONException {
        a = json.getInt("version");
        this.json = json;
    }
}
