// Stand-in for a second Google Mobile Ads SDK internal relay whose sink takes ad events.
package ads;

public class SecondaryRelay {

    public final Sink sink;

    public SecondaryRelay(Sink sink) {
        this.sink = sink;
    }

    public interface Sink {
        void deliver(AdEvent event);
    }
}
