package app.bridge;

/**
 * Passes the message's view id to the ad manager.
 */
public class AdCloseHandler implements MessageHandler {
    public final com.adcolony.sdk.Controller manager;

    public AdCloseHandler(com.adcolony.sdk.Controller manager) {
        this.manager = manager;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        // A missing or non-numeric "id" yields 0, which is still passed on.
        manager.closeAd(message.data.optInt("id"));
    }
}
