package app.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the configuration response and reports the configured zones.
 */
public class ConfigurationHandler implements MessageHandler {
    public final com.adcolony.sdk.Controller manager;

    public ConfigurationHandler(com.adcolony.sdk.Controller manager) {
        this.manager = manager;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        DiagnosticsContext session = manager.log().diagnostics;
        manager.B = true;

        if (manager.G) {
            JSONObject app_bundle_data = new JSONObject();
            JSONObject app_bundle_info = new JSONObject();
            com.adcolony.sdk.JsonUtils.put(app_bundle_info, "app_version", com.adcolony.sdk.SdkUtils.appVersion());
            com.adcolony.sdk.JsonUtils.put(app_bundle_data, "app_bundle_info", app_bundle_info);
            com.adcolony.sdk.ControllerMessage m = new com.adcolony.sdk.ControllerMessage("AdColony.on_update", 1, app_bundle_data);
            m.send();
            // Cleared after sending, so later configuration responses skip the update message
            // unless the flag is set again.
            manager.G = false;
        }

        // This flag is not cleared here, so the install message goes out on every configuration
        // response while it stays set.
        if (manager.H) {
            com.adcolony.sdk.ControllerMessage n = new com.adcolony.sdk.ControllerMessage("AdColony.on_install", 1);
            n.send();
        }

        if (session != null) {
            String app_session_id = message.data.optString("app_session_id");

            // A missing "app_session_id" stores the empty string.
            synchronized (session) {
                session.entries.put("sessionId", app_session_id);
            }
        }

        if (com.adcolony.sdk.PendingWork.hasWork()) {
            com.adcolony.sdk.PendingWork.runAll();
        }

        // Defaults to 4 when absent; the pool is touched only when the size differs.
        int concurrentRequests = message.data.optInt("concurrent_requests", 4);
        int currentRequests = manager.workers.pool.getCorePoolSize();
        if (concurrentRequests != currentRequests) {
            manager.workers.pool.setCorePoolSize(concurrentRequests);
        }

        JSONObject j = new JSONObject();
        com.adcolony.sdk.JsonUtils.put(j, "type", "AdColony.on_configuration_completed");
        JSONArray arr = new JSONArray();
        // An empty zone map sends an empty "zone_ids" list.
        for (String s : manager.zones.keySet()) {
            arr.put(s);
        }

        JSONObject l = new JSONObject();
        com.adcolony.sdk.JsonUtils.put(l, "zone_ids", arr);
        com.adcolony.sdk.JsonUtils.put(j, "message", l);

        new com.adcolony.sdk.ControllerMessage("CustomMessage.controller_send", 0, j).send();
    }
}
