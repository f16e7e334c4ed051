package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.SdkUtils;

import org.json.JSONObject;

public class Sha1ReplyHandler implements MessageHandler {
    /**
     * The controller is not kept, and the handler needs no state.
     */
    public Sha1ReplyHandler(Controller controller) {
        // NO-OP
    }

    @Override
    public void handle(ControllerMessage message) {
        JSONObject json = new JSONObject();
        // The reply carries SdkUtils.sha1 of the message's data field under the key sha1.
        String hash = SdkUtils.sha1(message.data.optString("data"));
        JsonUtils.put(json, "sha1", hash);
        message.reply(json).send();
    }
}
