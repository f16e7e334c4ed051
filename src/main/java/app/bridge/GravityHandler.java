/*
 * Sets the horizontal and vertical text alignment of the ad text view from a matching message's x
 * and y values.
 */
package app.bridge;

import org.json.JSONObject;

import com.adcolony.sdk.ControllerMessage;

public class GravityHandler
        implements MessageHandler {

    public final AdTextView view;

    public GravityHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        JSONObject data = message.data;
        view.alignX = data.optInt("x");
        view.alignY = data.optInt("y");
        // gravityFor takes true for the horizontal value and false for the vertical one. The two
        // results are OR-ed into a single gravity.
        view.setGravity(view.gravityFor(true, view.alignX) | view.gravityFor(false, view.alignY));
    }
}
