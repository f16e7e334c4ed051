package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r_2;

public class ControllerVersionHandler
        implements MessageHandler {

    public final r_2 controller;

    public ControllerVersionHandler(r_2 controller) {
        this.controller = controller;
    }

    @Override
    public void handle(g_2 message) {
        // diagnostics is fetched before the version is stored. The version is stored even when
        // diagnostics is null; only the diagnostics entry is skipped then.
        DiagnosticsContext diagnostics = controller.l().d;
        controller.i().h = message.b.optString("version");
        if (diagnostics == null) {
            return;
        }
        String version = controller.i().h;
        // Writes to entries while holding diagnostics' lock.
        synchronized (diagnostics) {
            diagnostics.entries.put("controllerVersion", version);
        }
    }
}
