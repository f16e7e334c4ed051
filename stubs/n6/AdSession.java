// Stand-in for OMSDK's ad session: its id and the publisher that talks to its web view.
package n6;

public class AdSession {
    public String adSessionId;
    public t6.AdSessionStatePublisher publisher;

    public AdSession(final String adSessionId, final t6.AdSessionStatePublisher publisher) {
        this.adSessionId = adSessionId;
        this.publisher = publisher;
    }
}
