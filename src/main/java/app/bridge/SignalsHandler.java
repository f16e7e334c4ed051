/*
 * Handles a controller message by reading its signals entry through JsonUtils.getObject. It holds
 * the controller given at construction and sends no reply.
 */
package app.bridge;

import org.json.JSONObject;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;

public class SignalsHandler
        implements MessageHandler {

    public final Controller controller;

    public SignalsHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        JSONObject payload = message.data;
        JsonUtils.getObject(payload, "signals");
    }
}
