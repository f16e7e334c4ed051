package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkUtils;

public class BackgroundColorHandler
        implements MessageHandler {

    public final AdTextView view;

    public BackgroundColorHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // Stores the raw background_color string on the view, then applies the color that SdkUtils.v
        // derives from it.
        view.setBackgroundColor(SdkUtils.v(view.backgroundColor = message.b.optString("background_color")));
    }
}
