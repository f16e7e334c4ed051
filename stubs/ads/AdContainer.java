// Stand-in for a Google Mobile Ads SDK internal ad container: its settings carry the event listener.
package ads;

public class AdContainer {

    public final Settings settings = new Settings();

    public static final class Settings {
        public AdEventListener eventListener;
    }
}
