package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.Controller;

import java.util.Objects;

public class NoOpHandler implements MessageHandler {
    public final Controller session;

    public NoOpHandler(Controller session) {
        this.session = session;
    }

    @Override
    public void handle(ControllerMessage message) {
        // Only checks that a session was supplied. The message itself is ignored.
        Objects.requireNonNull(session);
    }
}
