package app.bridge;

import android.view.View;
import android.widget.TextView;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkCore;

import org.json.JSONObject;

public class TextViewRemoveHandler implements MessageHandler {
    public final AdContainer container;

    public TextViewRemoveHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (container.matchesMessage(message)) {
            JSONObject data = message.data;
            int id = data.optInt("id");
            View viewEntry = container.views.remove(id);

            TextView view;
            // editableFlags decides which map holds the view: editableViews for editable views, textViews otherwise.
            Boolean editable = container.editableFlags.remove(id);
            if (Boolean.TRUE.equals(editable)) {
                view = container.editableViews.remove(id);
            } else {
                view = container.textViews.remove(id);
            }

            // The view is detached only when both maps held the id. Otherwise the id is passed to
            // ads().reportMissing along with the message's type.
            if (viewEntry != null && view != null) {
                container.removeView(view);
            } else {
                SdkCore.getController().ads().reportMissing(message.type, "" + id);
            }
        }
    }
}
