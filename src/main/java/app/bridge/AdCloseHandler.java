package app.bridge;

/**
 * Passes the message's view id to the ad controller.
 */
public class AdCloseHandler implements MessageHandler {
    public final com.adcolony.sdk.Controller controller;

    public AdCloseHandler(com.adcolony.sdk.Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        // A missing or non-numeric "id" yields 0, which is still passed on.
        controller.closeAd(message.data.optInt("id"));
    }
}
