package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r_2;

public class ActivityRefreshHandler implements MessageHandler {
    public final r_2 session;

    public ActivityRefreshHandler(r_2 session) {
        this.session = session;
    }

    @Override
    public void handle(g_2 message) {
        // The message contents are ignored, and session.f(true, true) is called every time.
        session.f(true, true);
    }
}
