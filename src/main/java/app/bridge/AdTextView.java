/*
 * Keeps an editable text view together with the controller message, id and container it was
 * created for. Message handlers call matchesMessage to decide whether a message is meant for this
 * view. gravityFor turns the message's align codes into Android gravity flags.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;

import org.json.JSONObject;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.ControllerMessage;

/**
 * Editable text view created by a TextView.create message. The fields keep the values the
 * controller sent.
 */
@SuppressLint("AppCompatCustomView")
public class AdTextView extends EditText {
    /**
     * Only message, id and container are set in the constructor. The other fields keep their
     * defaults until other code assigns them, as the font handlers do.
     */
    public ControllerMessage message;
    public AdContainer container;
    /**
     * A plain field compared with the message's id key, separate from the View id used by
     * findViewById.
     */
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

    public AdTextView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        this.message = message;
        this.id = id;
        this.container = container;
    }

    /**
     * True only when the message's id, container_id and ad_session_id all match this view and its
     * container. A missing id reads as 0.
     */
    public boolean matchesMessage(ControllerMessage m) {
        JSONObject data = m.data;
        return data.optInt("id") == id
                && data.optInt("container_id") == container.containerId
                && data.optString("ad_session_id").equals(container.adSessionId);
    }

    /**
     * Maps an align code to that axis's gravity: 0 start, 1 center, 2 end. Other codes give 0.
     */
    public int gravityFor(boolean horizontal, int code) {
        switch (code) {
            case 0:
                // LEFT and RIGHT are absolute, so the alignment does not flip in right-to-left
                // layouts.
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
