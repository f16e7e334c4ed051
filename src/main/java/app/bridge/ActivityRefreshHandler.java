package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.Controller;

public class ActivityRefreshHandler implements MessageHandler {
    public final Controller session;

    public ActivityRefreshHandler(Controller session) {
        this.session = session;
    }

    @Override
    public void handle(ControllerMessage message) {
        // The message contents are ignored, and session.refresh(true, true) is called every time.
        session.refresh(true, true);
    }
}
