package app.bridge;

import org.json.JSONObject;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r0_2;
import com.adcolony.sdk.r_2;
import com.adcolony.sdk.s_2;

public class OdtHandler
        implements MessageHandler {

    public final r_2 controller;

    public OdtHandler(r_2 controller) {
        this.controller = controller;
    }

    @Override
    public void handle(g_2 message) {
        // When controller.P is set, the reply is built inside onSave, not before handle returns.
        // In both paths, a null OdtValue sends a payload without the odt key.
        if (controller.P) {
            s_2.c()
                    .b(new SaveCallback() {
                        @Override
                        public void onSave(Object obj) {
                            // obj must be an OdtValue or null; anything else throws
                            // ClassCastException.
                            OdtValue odt = (OdtValue) obj;
                            JSONObject payload = new JSONObject();
                            if (odt != null) {
                                r0_2.g(payload, "odt", odt.toJson());
                            }
                            message.a(payload).b();
                        }
                    }, controller.O);
            return;
        } else {
            OdtValue odt = s_2.c().c;
            JSONObject payload = new JSONObject();
            if (odt != null) {
                r0_2.g(payload, "odt", odt.toJson());
            }
            message.a(payload).b();
        }
    }
}
