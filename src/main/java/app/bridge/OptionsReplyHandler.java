package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.Controller;

import org.json.JSONArray;
import org.json.JSONObject;

import settings.AppSettings;

/**
 * Replies to the message with {"options": info}, where info is the settings options object after
 * the app_id and zone_ids calls below.
 */
public class OptionsReplyHandler implements MessageHandler {
    public final Controller session;

    public OptionsReplyHandler(Controller session) {
        this.session = session;
    }

    @Override
    public void handle(ControllerMessage message) {
        AppSettings appSettings = session.appSettings;
        JSONObject info = (JSONObject) appSettings.options;
        JsonUtils.put(info, "app_id", appSettings.getAppId());
        JsonUtils.put(info, "zone_ids", (JSONArray) session.appSettings.zoneIds);
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "options", info);
        message.reply(json).send();
    }
}
