package app.bridge;

import android.view.View;

import com.adcolony.sdk.SdkCore;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.SdkUtils;
import com.adcolony.sdk.WebModuleView;
import com.adcolony.sdk.Controller;

import java.util.Objects;

public class ViewRemoveHandler implements MessageHandler {
    public final AdContainer container;

    public ViewRemoveHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (container.b(message)) {
            // The lookup and removal are deferred into a Runnable passed to SdkUtils.h.
            SdkUtils.h(new Runnable() {
                @Override
                public void run() {
                    AdContainer self = container;
                    ControllerMessage provided = message;
                    Objects.requireNonNull(self);
                    int id = provided.b.optInt("id");
                    Controller session = SdkCore.d();
                    // The id is removed from both maps before the check, so an id present in only
                    // one map is still dropped from it.
                    View view2 = self.r.remove(Integer.valueOf(id));
                    WebModuleView view = self.n.remove(Integer.valueOf(id));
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
