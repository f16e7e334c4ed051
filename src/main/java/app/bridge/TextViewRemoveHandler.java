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
        if (container.b(message)) {
            AdContainer c = container;
            Objects.requireNonNull(c);
            JSONObject msg = message.b;
            int id = msg.optInt("id");
            View view2 = c.r.remove(id);

            TextView view;
            // q decides which map holds the view: o for editable views, m otherwise.
            Boolean editable = c.q.remove(id);
            if (Boolean.TRUE.equals(editable)) {
                view = c.o.remove(id);
            } else {
                view = c.m.remove(id);
            }

            // The view is detached only when both maps held the id. Otherwise the id is passed to
            // g().b along with the message's a.
            if (view2 != null && view != null) {
                c.removeView(view);
            } else {
                SdkCore.d().g().b(message.a, "" + id);
            }
        }
    }
}
