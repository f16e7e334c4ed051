/*
 * Changes an AdTextView's font size on request and records the new size in its fontSize field.
 * Messages for other views change nothing.
 */
package app.bridge;

import com.adcolony.sdk.ControllerMessage;

public class TextViewSetFontSizeHandler
        implements MessageHandler {

    public final AdTextView view;

    public TextViewSetFontSizeHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // A missing font_size reads as 0. setTextSize(float) treats the value as scaled pixels.
        view.fontSize = message.data.optInt("font_size");
        view.setTextSize(view.fontSize);
    }
}
