/*
 * Answers a message by replying with the app settings' options object, after adding the app id and
 * zone ids to it, wrapped under the key options.
 */
package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import settings.AppSettings;

public class OptionsReplyHandler implements MessageHandler {
    public final Controller controller;

    public OptionsReplyHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        AppSettings appSettings = controller.appSettings;
        // info refers to appSettings.options itself, not a copy.
        JSONObject info = (JSONObject) appSettings.options;
        JsonUtils.put(info, "app_id", appSettings.getAppId());
        JsonUtils.put(info, "zone_ids", (JSONArray) controller.appSettings.zoneIds);
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "options", info);
        message.reply(json).send();
    }
}
