package app.bridge;

import android.view.View;

import com.adcolony.sdk.AdContainer;
import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.SdkCore;
import com.adcolony.sdk.SdkUtils;
import com.adcolony.sdk.WebModuleView;

public class ViewRemoveHandler implements MessageHandler {
    public final AdContainer container;

    public ViewRemoveHandler(AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(ControllerMessage message) {
        if (container.matchesMessage(message)) {
            // The lookup and removal are deferred into a Runnable passed to SdkUtils.runOnMainThread.
            SdkUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int id = message.data.optInt("id");
                    Controller controller = SdkCore.getController();
                    // The id is removed from both maps before the check, so an id present in only
                    // one map is still dropped from it.
                    View viewEntry = container.views.remove(id);
                    WebModuleView view = container.webModuleViews.remove(id);
                    if (view != null && viewEntry != null) {
                        controller.modules().remove(view.module);
                        container.removeView(view);
                    } else {
                        // If either map lacked the id, no view is detached and the id goes to
                        // controller.ads().reportMissing with the message's type.
                        controller.ads().reportMissing(message.type, "" + id);
                    }
                }
            });
        }
    }
}
