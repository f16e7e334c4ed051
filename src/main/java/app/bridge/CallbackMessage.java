/*
 * Holds an event name, a payload and an integer kind, and later hands the name and payload to a
 * listener object whose expected interface depends on that kind.
 */
package app.bridge;

import callbacks.EventReceiver;
import callbacks.ListenerCallback;
import callbacks.StringEventListener;

import com.adcolony.sdk.SdkUtils;

public class CallbackMessage
        implements ListenerCallback {
    public final int type;
    public String payload;
    public String name;

    public CallbackMessage(String name, String message, int kind) {
        type = kind;
        // Kinds 1, 2 and 3 all store name and payload without any check. The default branch
        // handles every other kind.
        switch (type) {
            case 1: {
                this.name = name;
                payload = message;
                break;
            }
            case 2: {
                this.name = name;
                payload = message;
                break;
            }
            case 3: {
                this.name = name;
                payload = message;
                break;
            }
            default: {
                // For types other than 1 to 3, name and payload are set only when SdkUtils.hasText accepts
                // either of them. Otherwise both stay null.
                if (SdkUtils.hasText(name)
                        || SdkUtils.hasText(message)) {
                    this.name = name;
                    payload = message;
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kind 2 casts the target to EventReceiver. Every other kind, including 1 and 3, casts it
        // to StringEventListener, so a listener of the other interface throws ClassCastException
        // here.
        switch (type) {
            case 2: {
                ((EventReceiver) obj).receive(name, payload);
                break;
            }
            default: {
                ((StringEventListener) obj).onEvent(name, payload);
                break;
            }
        }
    }
}
