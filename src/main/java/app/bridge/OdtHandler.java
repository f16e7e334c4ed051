/*
 * Answers a message with the odt value as JSON. Depending on the controller's P flag, the value is
 * either requested from the scheduler through a callback or read from the scheduler's cache. In
 * both paths, a null value produces a reply with an empty JSON object.
 */
package app.bridge;

import org.json.JSONObject;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.OdtScheduler;

public class OdtHandler
        implements MessageHandler {

    public final Controller controller;

    public OdtHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        // With P set, the reply waits until the scheduler passes a value to onSave.
        // controller.odtTimeout goes along with the request.
        if (controller.P) {
            OdtScheduler.getInstance()
                    .requestValue(new SaveCallback() {
                        @Override
                        public void onSave(Object obj) {
                            OdtValue odt = (OdtValue) obj;
                            JSONObject payload = new JSONObject();
                            if (odt != null) {
                                JsonUtils.put(payload, "odt", odt.toJson());
                            }
                            message.reply(payload).send();
                        }
                    }, controller.odtTimeout);
            return;
        } else {
            // Without P, the cached value is read directly and the reply is sent at once.
            OdtValue odt = OdtScheduler.getInstance().cached;
            JSONObject payload = new JSONObject();
            if (odt != null) {
                JsonUtils.put(payload, "odt", odt.toJson());
            }
            message.reply(payload).send();
        }
    }
}
