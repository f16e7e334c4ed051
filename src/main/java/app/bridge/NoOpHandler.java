package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r_2;

import java.util.Objects;

public class NoOpHandler implements MessageHandler {
    public final r_2 session;

    public NoOpHandler(r_2 session) {
        this.session = session;
    }

    @Override
    public void handle(g_2 message) {
        // Only checks that a session was supplied. The message itself is ignored.
        Objects.requireNonNull(session);
    }
}
