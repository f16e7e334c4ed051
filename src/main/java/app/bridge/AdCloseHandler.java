package app.bridge;

/**
 * Passes the message's view id to the ad manager.
 */
public class AdCloseHandler implements MessageHandler {
    public final com.adcolony.sdk.r_2 manager;

    public AdCloseHandler(com.adcolony.sdk.r_2 manager) {
        this.manager = manager;
    }

    @Override
    public void handle(com.adcolony.sdk.g_2 message) {
        // A missing or non-numeric "id" yields 0, which is still passed on.
        manager.d(message.b.optInt("id"));
    }
}
