// Stand-in for AdColony's internal controller message: a type, a module id and a JSON payload;
// b() sends it to the controller (kept in r_2.sent).
package com.adcolony.sdk;

import org.json.JSONObject;

public class g_2 {
    public String a;
    public JSONObject b;
    public int c;
    public g_2 origin;

    public g_2(String type, int moduleId, JSONObject data) {
        a = type;
        c = moduleId;
        b = data;
    }

    public g_2(String type, int moduleId) {
        this(type, moduleId, new JSONObject());
    }

    /**
     * Builds the reply to this message: type "reply", the same module id, the given payload.
     */
    public g_2 a(JSONObject data) {
        g_2 reply = new g_2("reply", c, data);
        reply.origin = this;
        return reply;
    }

    public void b() {
        f_2.d().send(this);
    }
}
