package app.bridge;

import android.view.View;
import android.widget.TextView;

import com.adcolony.sdk.SdkCore;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.AdContainer;

import java.util.Objects;

import org.json.JSONObject;

public class TextViewRemoveHandler implements MessageHandler {
    public final AdContainer container;

    public TextViewRemoveHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (container.matchesMessage(message)) {
            AdContainer c = container;
            Objects.requireNonNull(c);
            JSONObject msg = message.data;
            int id = msg.optInt("id");
            View view2 = c.views.remove(id);

            TextView view;
            // editableFlags decides which map holds the view: editableViews for editable views, textViews otherwise.
            Boolean editable = c.editableFlags.remove(id);
            if (Boolean.TRUE.equals(editable)) {
                view = c.editableViews.remove(id);
            } else {
                view = c.textViews.remove(id);
            }

            // The view is detached only when both maps held the id. Otherwise the id is passed to
            // ads().reportMissing along with the message's type.
            if (view2 != null && view != null) {
                c.removeView(view);
            } else {
                SdkCore.getController().ads().reportMissing(message.type, "" + id);
            }
        }
    }
}
