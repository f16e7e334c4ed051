// Stand-in for AdColony's internal controller message: a type, a module id and a JSON payload;
// b() sends it to the controller (kept in Controller.sent).
package com.adcolony.sdk;

import org.json.JSONObject;

public class ControllerMessage {
    public String a;
    public JSONObject b;
    public int c;
    public ControllerMessage origin;

    public ControllerMessage(String type, int moduleId, JSONObject data) {
        a = type;
        c = moduleId;
        b = data;
    }

    public ControllerMessage(String type, int moduleId) {
        this(type, moduleId, new JSONObject());
    }

    /**
     * Builds the reply to this message: type "reply", the same module id, the given payload.
     */
    public ControllerMessage a(JSONObject data) {
        ControllerMessage reply = new ControllerMessage("reply", c, data);
        reply.origin = this;
        return reply;
    }

    public void b() {
        SdkCore.d().send(this);
    }
}
