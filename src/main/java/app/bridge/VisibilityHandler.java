/*
 * Shows or hides the ad text view according to a matching message's visible flag.
 */
package app.bridge;

import android.view.View;

import com.adcolony.sdk.ControllerMessage;

public class VisibilityHandler
        implements MessageHandler {

    public final AdTextView view;

    public VisibilityHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space. A missing
        // visible key reads as false and hides the view.
        if (message.data.optBoolean("visible")) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
