/*
 * Answers a controller request for an AdTextView's text with a reply holding what the field
 * currently shows, user edits included.
 */
package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;

import org.json.JSONObject;

public class TextViewGetTextHandler
        implements MessageHandler {

    public final AdTextView view;

    public TextViewGetTextHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        // A message for another view, container or session gets no reply at all.
        if (!view.matchesMessage(message)) {
            return;
        }
        // The reply carries the view's current text under the key text.
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "text", view.getText().toString());
        message.reply(json).send();
    }
}
