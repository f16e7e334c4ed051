/*
 * Positions and sizes the ad text view from a matching message. It keeps x, y, width and height on
 * the view and applies them as frame layout parameters.
 */
package app.bridge;

import android.widget.FrameLayout;

import org.json.JSONObject;

import com.adcolony.sdk.ControllerMessage;

public class LayoutHandler
        implements MessageHandler {

    public final AdTextView view;

    public LayoutHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        JSONObject data = message.data;
        view.x = data.optInt("x");
        view.y = data.optInt("y");
        view.width = data.optInt("width");
        view.height = data.optInt("height");
        // The cast requires the view's current parameters to be FrameLayout.LayoutParams. x and y
        // become the left and top margins, and the right and bottom margins are reset to zero.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(view.x, view.y, 0, 0);
        layoutParams.width = view.width;
        layoutParams.height = view.height;
        // Setting the parameters back makes the view pick up the changed margins and size.
        view.setLayoutParams(layoutParams);
    }
}
