package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.k0_2;

public class ModuleShowHandler implements MessageHandler {
    public final k0_2 adView;

    public ModuleShowHandler(k0_2 adView) {
        this.adView = adView;
    }

    @Override
    public void handle(g_2 message) {
        k0_2 self = adView;
        k0_2 provided = adView;
        g_2 providedMessage = message;
        // d() is called only when k0_2.a accepts this message for the view. Otherwise the message
        // is ignored.
        if (k0_2.a(provided, providedMessage)) {
            self.d();
        }
    }
}
