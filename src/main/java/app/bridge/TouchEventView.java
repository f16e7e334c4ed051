/*
 * An image view that turns its touch events into controller messages for its ad container.
 * onTouchEvent builds a JSON record of the touch point in view and container coordinates. It sends
 * that record to the container's module as a touch began, moved, ended or cancelled message. On a
 * lift, it also sets the controller's m to the ad registered for adSessionId, unless the
 * container's F flag is set. matchesTouchTarget tells whether an incoming message addresses this
 * view.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.json.JSONObject;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.AdRegistry;
import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.JsonUtils;
import com.adcolony.sdk.SdkCore;

@SuppressLint("AppCompatCustomView")
public class TouchEventView
        extends ImageView {

    public boolean dismissed;
    public boolean hidden;
    public boolean locked;
    public String label;
    public int viewId;
    /**
     * containerX and containerY are added to local touch coordinates to produce container_x and
     * container_y.
     */
    public int containerX;
    public int containerY;
    /**
     * viewWidth and viewHeight bound the area in which a lift counts as ended rather than
     * cancelled.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * Sent in every touch record and used as the adsBySession key on a lift.
     */
    public String adSessionId;
    public AdContainer container;

    public ControllerMessage message;

    public TouchEventView(Context context, ControllerMessage message, int id, AdContainer container) {
        super(context);
        viewId = id;
        this.message = message;
        this.container = container;
    }

    /**
     * Returns true only when the message's id equals viewId, its container_id equals the
     * container's id, and its ad_session_id equals the container's session id rather than this
     * view's adSessionId field.
     */
    public static boolean matchesTouchTarget(TouchEventView view, ControllerMessage message) {
        JSONObject messageDict = message.data;
        return messageDict.optInt("id") == view.viewId
                && messageDict.optInt("container_id") == view.container.containerId
                && messageDict.optString("ad_session_id").equals(view.container.adSessionId);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        Controller controller = SdkCore.getController();
        AdRegistry ads = controller.ads();
        // Masking drops the pointer index bits, so a secondary finger's POINTER_DOWN or POINTER_UP
        // matches its constant whichever pointer it is.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // Actions other than these six, such as hover or outside events, return false and leave
        // the event unconsumed.
        if (action != MotionEvent.ACTION_DOWN
                && action != MotionEvent.ACTION_CANCEL
                && action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_POINTER_DOWN
                && action != MotionEvent.ACTION_POINTER_UP) {
            return false;
        }

        // Coordinates are truncated to int. For example, a touch at 12.7, 30.2 with container
        // offset 100, 50 reports view 12, 30 and container 112, 80.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final JSONObject touchInfo = new JSONObject();

        JsonUtils.put(touchInfo, "view_id", viewId);
        JsonUtils.put(touchInfo, "ad_session_id", adSessionId);
        JsonUtils.put(touchInfo, "container_x", x + containerX);
        JsonUtils.put(touchInfo, "container_y", y + containerY);
        JsonUtils.put(touchInfo, "view_x", x);
        JsonUtils.put(touchInfo, "view_y", y);
        // id carries the container's Android view id, while view_id carries this view's own id.
        JsonUtils.put(touchInfo, "id", container.getId());

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                new ControllerMessage("AdContainer.on_touch_began", container.moduleId, touchInfo).send();
                break;
            case MotionEvent.ACTION_UP:
                // The ad is looked up by this view's adSessionId and stored on the controller
                // before the ended or cancelled message is sent.
                if (!container.F) {
                    controller.m = ads.adsBySession.get(adSessionId);
                }
                // A lift ends the touch only strictly inside the view, and on or past any edge
                // cancels it. With viewWidth 200, x 199 ends and x 200 or 0 cancels.
                if (x <= 0 || x >= viewWidth || y <= 0 || y >= viewHeight) {
                    new ControllerMessage("AdContainer.on_touch_cancelled", container.moduleId, touchInfo).send();
                } else {
                    new ControllerMessage("AdContainer.on_touch_ended", container.moduleId, touchInfo).send();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                new ControllerMessage("AdContainer.on_touch_cancelled", container.moduleId, touchInfo).send();
                break;
            case MotionEvent.ACTION_MOVE:
                new ControllerMessage("AdContainer.on_touch_moved", container.moduleId, touchInfo).send();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // For a secondary pointer, its index is taken from the action bits. The record's
                // coordinates are then overwritten with that pointer's position instead of the
                // first pointer's.
                final int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                JsonUtils.put(touchInfo, "container_x", (int) event.getX(actionIndex) + containerX);
                JsonUtils.put(touchInfo, "container_y", (int) event.getY(actionIndex) + containerY);
                JsonUtils.put(touchInfo, "view_x", (int) event.getX(actionIndex));
                JsonUtils.put(touchInfo, "view_y", (int) event.getY(actionIndex));

                new ControllerMessage("AdContainer.on_touch_began", container.moduleId, touchInfo).send();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int eventX = (int) event.getX(actionIndex);
                final int eventY = (int) event.getY(actionIndex);

                JsonUtils.put(touchInfo, "container_x", (int) event.getX(actionIndex) + containerX);
                JsonUtils.put(touchInfo, "container_y", (int) event.getY(actionIndex) + containerY);
                JsonUtils.put(touchInfo, "view_x", (int) event.getX(actionIndex));
                JsonUtils.put(touchInfo, "view_y", (int) event.getY(actionIndex));

                if (!container.F) {
                    controller.m = ads.adsBySession.get(adSessionId);
                }

                // This is the same strict bounds test as ACTION_UP, applied to the lifting
                // pointer's position.
                if (eventX <= 0 || eventX >= viewWidth || eventY <= 0 || eventY >= viewHeight) {
                    new ControllerMessage("AdContainer.on_touch_cancelled", container.moduleId, touchInfo).send();
                } else {
                    new ControllerMessage("AdContainer.on_touch_ended", container.moduleId, touchInfo).send();
                }
                break;
            }
        }
        // Every handled action returns true, so the rest of the gesture keeps arriving at this
        // view.
        return true;
    }
}
