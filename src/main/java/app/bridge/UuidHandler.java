package app.bridge;

import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.j0_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;

public class UuidHandler
        implements MessageHandler {

    public UuidHandler(r_2 controller) {}

    @Override
    public void handle(g_2 message) {
        // A missing or non-numeric number reads as 0. Zero or a negative count gives an empty
        // uuids array.
        int number = message.b.optInt("number");
        JSONObject payload = new JSONObject();
        ExecutorService executor = j0_2.a;
        JSONArray uuids = new JSONArray();
        for (int i = 0; i < number; i++) {
            uuids.put(j0_2.d());
        }
        r0_2.f(payload, "uuids", uuids);
        message.a(payload).b();
    }
}
