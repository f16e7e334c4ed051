/*
 * Changes an AdTextView's font style on request and records the code in fontStyle. Messages that
 * matchesMessage rejects are ignored, and the family and size are left as they were.
 */
package app.bridge;

import android.graphics.Typeface;

import com.adcolony.sdk.ControllerMessage;

public class TextViewSetFontStyleHandler
        implements MessageHandler {

    public final AdTextView view;

    public TextViewSetFontStyleHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        int fontStyle = message.data.optInt("font_style");
        view.fontStyle = fontStyle;
        // Codes 0 to 3 select normal, bold, italic and bold italic on the current typeface. Other
        // codes are stored in fontStyle but leave the style unchanged. A missing key reads as 0.
        switch (fontStyle) {
            case 0:
                // Each case styles getTypeface() rather than a fresh face, so the family already
                // set is kept. For example, style 2 on a monospace face gives italic monospace.
                view.setTypeface(view.getTypeface(), Typeface.NORMAL);
                break;
            case 1:
                view.setTypeface(view.getTypeface(), Typeface.BOLD);
                break;
            case 2:
                view.setTypeface(view.getTypeface(), Typeface.ITALIC);
                break;
            case 3:
                view.setTypeface(view.getTypeface(), Typeface.BOLD_ITALIC);
                break;
        }
    }
}
