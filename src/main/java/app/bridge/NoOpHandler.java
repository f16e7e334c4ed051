package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;

import java.util.Objects;

public class NoOpHandler implements MessageHandler {
    public final Controller controller;

    public NoOpHandler(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(ControllerMessage message) {
        // Only checks that a controller was supplied. The message itself is ignored.
        Objects.requireNonNull(controller);
    }
}
