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
        // Stores the raw background_color string on the view, then applies the color that SdkUtils.parseColor
        // derives from it.
        view.setBackgroundColor(SdkUtils.parseColor(view.backgroundColor = message.data.optString("background_color")));
    }
}
