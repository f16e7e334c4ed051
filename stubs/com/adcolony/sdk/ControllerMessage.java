// Stand-in for AdColony's internal controller message: a type, a module id and a JSON payload;
// send() sends it to the controller (kept in Controller.sent).
package com.adcolony.sdk;

import org.json.JSONObject;

public class ControllerMessage {
    public String type;
    public JSONObject data;
    public int moduleId;
    public ControllerMessage origin;

    public ControllerMessage(String type, int moduleId, JSONObject data) {
        this.type = type;
        this.moduleId = moduleId;
        this.data = data;
    }

    public ControllerMessage(String type, int moduleId) {
        this(type, moduleId, new JSONObject());
    }

    /**
     * Builds the reply to this message: type "reply", the same module id, the given payload.
     */
    public ControllerMessage reply(JSONObject data) {
        ControllerMessage reply = new ControllerMessage("reply", moduleId, data);
        reply.origin = this;
        return reply;
    }

    public void send() {
        SdkCore.getController().send(this);
    }
}
