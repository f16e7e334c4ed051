/*
 * Builds a positioned, styled text view from a controller message. The constructors only store the
 * message, id and container. setup must be called afterwards: it reads the message into the
 * fields, adds the view to the container and applies font, text, size, gravity and colors, with
 * gravityFor mapping the align codes.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkUtils;

/**
 * Non-editable text view or button created by a TextView.create message.
 */
@SuppressLint("AppCompatCustomView")
public class ButtonView extends TextView {
    public ControllerMessage message;
    public AdContainer container;
    public int id;
    public String adSessionId;
    public int x;
    public int y;
    public int width;
    public int height;
    public int fontFamily;
    public int fontStyle;
    public int fontSize;
    public int alignX;
    public int alignY;
    public String backgroundColor;
    public String fontColor;
    public String text;

    public ButtonView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    /**
     * The style resource is passed as defStyleRes with no attributes and no default style
     * attribute, so that style alone supplies the initial look.
     */
    public ButtonView(Context context, int styleRes, ControllerMessage message, int id, AdContainer container) {
        super(context, null, 0, styleRes);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    /**
     * Reads the view's values from the message, adds the view to the container at x, y and applies
     * typeface, text, size, gravity and colors.
     */
    public void setup() {
        JSONObject info = message.data;
        adSessionId = info.optString("ad_session_id");
        x = info.optInt("x");
        y = info.optInt("y");
        width = info.optInt("width");
        height = info.optInt("height");
        fontFamily = info.optInt("font_family");
        fontStyle = info.optInt("font_style");
        fontSize = info.optInt("font_size");
        backgroundColor = info.optString("background_color");
        fontColor = info.optString("font_color");
        text = info.optString("text");
        alignX = info.optInt("align_x");
        alignY = info.optInt("align_y");

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Only the left and top margins are set, offsetting the width-by-height view by x and y
        // from the container's left and top edges.
        params.setMargins(x, y, 0, 0);
        params.gravity = 0;
        container.addView(this, params);

        // Codes 0 to 3 pick the family, and any other code keeps the view's current typeface.
        switch (fontFamily) {
            case 0:
                setTypeface(Typeface.DEFAULT);
                break;
            case 1:
                setTypeface(Typeface.SERIF);
                break;
            case 2:
                setTypeface(Typeface.SANS_SERIF);
                break;
            case 3:
                setTypeface(Typeface.MONOSPACE);
                break;
        }
        // The style is applied after the family because setTypeface(Typeface) replaces the whole
        // typeface. Styling getTypeface() keeps the chosen family, so family 1 with style 1 gives
        // bold serif.
        switch (fontStyle) {
            case 0:
                setTypeface(getTypeface(), Typeface.NORMAL);
                break;
            case 1:
                setTypeface(getTypeface(), Typeface.BOLD);
                break;
            case 2:
                setTypeface(getTypeface(), Typeface.ITALIC);
                break;
            case 3:
                setTypeface(getTypeface(), Typeface.BOLD_ITALIC);
                break;
        }
        setText(text);
        setTextSize(fontSize);
        // Each axis is mapped separately and then combined. For example, alignX 1 with alignY 2
        // gives CENTER_HORIZONTAL | BOTTOM, and an unknown code adds nothing for its axis.
        setGravity(gravityFor(true, alignX) | gravityFor(false, alignY));
        // A color is set only when the message gave a non-empty string, so a missing key leaves
        // the default background or text color.
        if (!backgroundColor.equals("")) {
            setBackgroundColor(SdkUtils.parseColor(backgroundColor));
        }
        if (!fontColor.equals("")) {
            setTextColor(SdkUtils.parseColor(fontColor));
        }
    }

    /**
     * Same table as AdTextView.gravityFor: 0 start, 1 center, 2 end. Other codes give 0.
     */
    public int gravityFor(boolean horizontal, int code) {
        // A missing align key reads as 0 and maps to LEFT or TOP, so a message without align keys
        // still gets a top-left gravity.
        switch (code) {
            case 0:
                return horizontal ? Gravity.LEFT : Gravity.TOP;
            case 1:
                return horizontal ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL;
            case 2:
                return horizontal ? Gravity.RIGHT : Gravity.BOTTOM;
            default:
                return 0;
        }
    }
}
