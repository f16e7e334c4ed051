package app.bridge;

import android.view.View;

import com.adcolony.sdk.f_2;
import com.adcolony.sdk.g_2;
import com.adcolony.sdk.h_2;
import com.adcolony.sdk.j0_2;
import com.adcolony.sdk.q0_2;
import com.adcolony.sdk.r_2;

import java.util.Objects;

public class ViewRemoveHandler implements MessageHandler {
    public final h_2 container;

    public ViewRemoveHandler(h_2 container) {
        this.container = container;
    }

    @Override
    public void handle(g_2 message) {
        if (container.b(message)) {
            // The lookup and removal are deferred into a Runnable passed to j0_2.h.
            j0_2.h(new Runnable() {
                @Override
                public void run() {
                    h_2 self = container;
                    g_2 provided = message;
                    Objects.requireNonNull(self);
                    int id = provided.b.optInt("id");
                    r_2 session = f_2.d();
                    // The id is removed from both maps before the check, so an id present in only
                    // one map is still dropped from it.
                    View view2 = self.r.remove(Integer.valueOf(id));
                    q0_2 view = self.n.remove(Integer.valueOf(id));
                    if (view != null && view2 != null) {
                        session.m().a(view.F);
                        self.removeView(view);
                    } else {
                        // If either map lacked the id, no view is detached and the id goes to
                        // session.g().b with the message's a.
                        session.g().b(provided.a, "" + id);
                    }
                }
            });
        }
    }
}
