// Stand-in for a Google Mobile Ads SDK internal relay whose sink takes ad events.
package ads;

public class PrimaryRelay {

    public final Sink sink;

    public PrimaryRelay(Sink sink) {
        this.sink = sink;
    }

    public interface Sink {
        void deliver(AdEvent event);
    }
}
