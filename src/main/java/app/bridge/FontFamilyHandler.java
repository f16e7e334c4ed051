/*
 * Applies a numeric font family from a matching message to the ad text view. It stores the raw
 * number on the view and maps it to one of Android's built-in typefaces.
 */
package app.bridge;

import android.graphics.Typeface;

import com.adcolony.sdk.ControllerMessage;

public class FontFamilyHandler
        implements MessageHandler {

    public final AdTextView view;

    public FontFamilyHandler(AdTextView view) {
        this.view = view;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (!view.matchesMessage(message)) {
            return;
        }
        // optInt yields 0 when font_family is absent, which selects the default typeface.
        int fontFamily = message.data.optInt("font_family");
        view.fontFamily = fontFamily;
        // 0 is default, 1 serif, 2 sans-serif and 3 monospace. Any other value is still stored in
        // fontFamily but leaves the current typeface unchanged.
        switch (fontFamily) {
            case 0:
                view.setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                view.setTypeface(Typeface.SERIF);
                break;
            case 2:
                view.setTypeface(Typeface.SANS_SERIF);
                break;
            case 3:
                view.setTypeface(Typeface.MONOSPACE);
                break;
        }
    }
}
