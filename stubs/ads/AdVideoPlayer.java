// Stand-in for the Google Mobile Ads SDK's ExoPlayer-based video player: its event sink and settings.
package ads;

public class AdVideoPlayer implements LoaderCallback {

    public EventSink eventSink;
    public final Settings settings = new Settings();

    public static final class Settings {
        public boolean reportLoadExceptions;
    }
}
