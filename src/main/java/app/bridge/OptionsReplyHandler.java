package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;

import org.json.JSONArray;
import org.json.JSONObject;

import settings.AppSettings;

/**
 * Replies to the message with {"options": info}, where info is the settings options object after
 * the app_id and zone_ids calls below.
 */
public class OptionsReplyHandler implements MessageHandler {
    public final r_2 session;

    public OptionsReplyHandler(r_2 session) {
        this.session = session;
    }

    @Override
    public void handle(g_2 message) {
        AppSettings appSettings = session.p;
        JSONObject info = (JSONObject) appSettings.options;
        r0_2.e(info, "app_id", appSettings.getAppId());
        r0_2.f(info, "zone_ids", (JSONArray) session.p.zoneIds);
        JSONObject json = new JSONObject();
        r0_2.g(json, "options", info);
        message.a(json).b();
    }
}
