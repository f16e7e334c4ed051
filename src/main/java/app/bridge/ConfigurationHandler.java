/*
 * Reacts to the configuration response by marking the controller configured, sending any pending
 * update or install notice, saving the session id in diagnostics, running queued work, resizing
 * the request pool and then broadcasting the known zone ids.
 */
package app.bridge;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the configuration response and reports the configured zones.
 */
public class ConfigurationHandler implements MessageHandler {
    public final com.adcolony.sdk.Controller controller;

    public ConfigurationHandler(com.adcolony.sdk.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        DiagnosticsContext diagnostics = controller.log().diagnostics;
        controller.configurationReceived = true;

        if (controller.sendUpdate) {
            JSONObject appBundleData = new JSONObject();
            JSONObject appBundleInfo = new JSONObject();
            com.adcolony.sdk.JsonUtils.put(appBundleInfo, "app_version", com.adcolony.sdk.SdkUtils.appVersion());
            com.adcolony.sdk.JsonUtils.put(appBundleData, "app_bundle_info", appBundleInfo);
            com.adcolony.sdk.ControllerMessage updateMessage = new com.adcolony.sdk.ControllerMessage("AdColony.on_update", 1, appBundleData);
            updateMessage.send();
            // Clearing the flag stops a later configuration message from sending the update again;
            // the install flag is not cleared here, so the install notice goes out again while it
            // stays set.
            controller.sendUpdate = false;
        }

        if (controller.sendInstall) {
            com.adcolony.sdk.ControllerMessage installMessage = new com.adcolony.sdk.ControllerMessage("AdColony.on_install", 1);
            installMessage.send();
        }

        if (diagnostics != null) {
            String appSessionId = message.data.optString("app_session_id");

            // Locking on the diagnostics object keeps this write from overlapping other code that
            // locks the same object.
            synchronized (diagnostics) {
                diagnostics.entries.put("sessionId", appSessionId);
            }
        }

        if (com.adcolony.sdk.PendingWork.hasWork()) {
            com.adcolony.sdk.PendingWork.runAll();
        }

        // Defaults to 4 when the key is absent, and the pool changes only on a difference: a
        // response of 6 against a current core size of 4 sets it to 6.
        int concurrentRequests = message.data.optInt("concurrent_requests", 4);
        int currentRequests = controller.workers.pool.getCorePoolSize();
        if (concurrentRequests != currentRequests) {
            controller.workers.pool.setCorePoolSize(concurrentRequests);
        }

        JSONObject payload = new JSONObject();
        com.adcolony.sdk.JsonUtils.put(payload, "type", "AdColony.on_configuration_completed");
        JSONArray zoneIds = new JSONArray();
        for (String zoneId : controller.zones.keySet()) {
            zoneIds.put(zoneId);
        }

        JSONObject zoneMessage = new JSONObject();
        com.adcolony.sdk.JsonUtils.put(zoneMessage, "zone_ids", zoneIds);
        com.adcolony.sdk.JsonUtils.put(payload, "message", zoneMessage);

        // Wraps the zone ids as a message under the on_configuration_completed type, so the
        // controller learns which zones exist.
        new com.adcolony.sdk.ControllerMessage("CustomMessage.controller_send", 0, payload).send();
    }
}
