package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r0_2;

import org.json.JSONObject;

public class TextViewGetTextHandler
        implements MessageHandler {

    public final AdTextView view;

    public TextViewGetTextHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(g_2 message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // The reply carries the view's current text under the key text.
        JSONObject json = new JSONObject();
        r0_2.e(json, "text", view.getText().toString());
        message.a(json).b();
    }
}
