// Stand-in for the ads video player's event sink (Google Mobile Ads SDK internals).
package ads;

import java.io.IOException;

public interface EventSink {
    void sendEvent(String name, IOException e);

    void sendError(String name, IOException e);
}
