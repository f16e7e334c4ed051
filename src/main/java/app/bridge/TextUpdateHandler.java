package app.bridge;

/**
 * Handles text update event.
 */
public class TextUpdateHandler implements MessageHandler {
    public final AdTextView view;

    public TextUpdateHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        // Messages the view does not accept are ignored; a missing "text" gives the empty string.
        if (view.matchesMessage(message)) {
            // Stores the new text on the view and shows it
            view.setText(view.text = message.data.optString("text"));
        }
    }
}
