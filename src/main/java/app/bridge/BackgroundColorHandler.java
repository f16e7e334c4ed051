package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.j0_2;

public class BackgroundColorHandler
        implements MessageHandler {

    public final AdTextView view;

    public BackgroundColorHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(g_2 message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // Stores the raw background_color string on the view, then applies the color that j0_2.v
        // derives from it.
        view.setBackgroundColor(j0_2.v(view.backgroundColor = message.b.optString("background_color")));
    }
}
