package app.bridge;

import com.adcolony.sdk.AdVideoView;
import com.adcolony.sdk.ControllerMessage;

public class ModuleShowHandler implements MessageHandler {
    public final AdVideoView adView;

    public ModuleShowHandler(AdVideoView adView) {
        this.adView = adView;
    }

    @Override
    public void handle(ControllerMessage message) {
        // show() is called only when AdVideoView.matchesMessage accepts this message for the view. Otherwise the message
        // is ignored.
        if (AdVideoView.matchesMessage(adView, message)) {
            adView.show();
        }
    }
}
