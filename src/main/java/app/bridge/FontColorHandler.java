package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkUtils;

public class FontColorHandler
        implements MessageHandler {

    public final AdTextView view;

    public FontColorHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // The raw font_color string is stored on the view before SdkUtils.parseColor converts it for
        // setTextColor.
        view.setTextColor(SdkUtils.parseColor(view.fontColor = message.data.optString("font_color")));
    }
}
