/*
 * Records the controller version from an incoming message on the controller's info object. When a
 * diagnostics context exists, it also copies that version into the context's entries.
 */
package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;

public class ControllerVersionHandler
        implements MessageHandler {

    public final Controller controller;

    public ControllerVersionHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        DiagnosticsContext diagnostics = controller.log().diagnostics;
        // The version is stored before the null check, so info is updated even when diagnostics
        // are absent.
        controller.info().controllerVersion = message.data.optString("version");
        if (diagnostics == null) {
            return;
        }
        String version = controller.info().controllerVersion;
        // Writes to entries happen while holding the diagnostics object's lock.
        synchronized (diagnostics) {
            diagnostics.entries.put("controllerVersion", version);
        }
    }
}
