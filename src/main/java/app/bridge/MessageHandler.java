/*
 * Implementations such as the text view handlers first check that the message targets their view.
 */
package app.bridge;

import com.adcolony.sdk.ControllerMessage;

/**
 * Handles one controller message. Registered under a message type with SdkCore.addHandler.
 */
public interface MessageHandler {
    void handle(ControllerMessage message);
}
