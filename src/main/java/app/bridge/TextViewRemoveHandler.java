package app.bridge;

import android.view.View;
import android.widget.TextView;

import com.adcolony.sdk.f_2;
import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;

import java.util.Objects;

import org.json.JSONObject;

public class TextViewRemoveHandler implements MessageHandler {
    public final h_2 container;

    public TextViewRemoveHandler(h_2 container) {
        this.container = container;
    }

    @Override
    public void handle(g_2 message) {
        if (container.b(message)) {
            h_2 c = container;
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
                f_2.d().g().b(message.a, "" + id);
            }
        }
    }
}
