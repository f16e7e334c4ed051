package app.bridge;

import com.adcolony.sdk.g_2;

/**
 * Handles one controller message. Registered under a message type with f_2.a.
 */
public interface MessageHandler {
    void handle(g_2 message);
}
