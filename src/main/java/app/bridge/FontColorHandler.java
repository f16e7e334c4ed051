package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.j0_2;

public class FontColorHandler
        implements MessageHandler {

    public final AdTextView view;

    public FontColorHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(g_2 message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // The raw font_color string is stored on the view before j0_2.v converts it for
        // setTextColor.
        view.setTextColor(j0_2.v(view.fontColor = message.b.optString("font_color")));
    }
}
