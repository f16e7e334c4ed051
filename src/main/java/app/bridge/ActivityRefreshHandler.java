package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;

public class ActivityRefreshHandler implements MessageHandler {
    public final Controller controller;

    public ActivityRefreshHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        // The message contents are ignored, and controller.refresh(true, true) is called every time.
        controller.refresh(true, true);
    }
}
