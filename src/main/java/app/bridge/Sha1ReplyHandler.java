package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.j0_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;

import org.json.JSONObject;

public class Sha1ReplyHandler implements MessageHandler {
    /**
     * The session is not kept, and the handler needs no state.
     */
    public Sha1ReplyHandler(r_2 session) {
        // NO-OP
    }

    @Override
    public void handle(g_2 message) {
        JSONObject json = new JSONObject();
        // The reply carries j0_2.m of the message's data field under the key sha1.
        String hash = j0_2.m(message.b.optString("data"));
        r0_2.e(json, "sha1", hash);
        message.a(json).b();
    }
}
