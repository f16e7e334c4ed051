package app.bridge;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;

public class SignalsHandler
        implements MessageHandler {

    public final r_2 controller;

    public SignalsHandler(r_2 controller) {
        this.controller = controller;
    }

    @Override
    public void handle(g_2 message) {
        JSONObject payload = message.b;
        // Acts on the incoming payload itself under the key signals. message gets no further call
        // here.
        r0_2.n(payload, "signals");
    }
}
