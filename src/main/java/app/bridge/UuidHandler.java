/*
 * Replies to a message with a JSON array of newly generated UUIDs, as many as the message's number
 * field asks for.
 */
package app.bridge;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.SdkUtils;

public class UuidHandler
        implements MessageHandler {

    public UuidHandler(Controller controller) {}

    @Override
    public void handle(ControllerMessage message) {
        int number = message.data.optInt("number");
        JSONObject payload = new JSONObject();
        ExecutorService executor = SdkUtils.executor;
        JSONArray uuids = new JSONArray();
        // A missing number reads as 0, and a negative count skips the loop, so both reply with an
        // empty uuids array.
        for (int i = 0; i < number; i++) {
            uuids.put(SdkUtils.newUuid());
        }
        JsonUtils.put(payload, "uuids", uuids);
        message.reply(payload).send();
    }
}
