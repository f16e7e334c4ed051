// Stand-in for ExoPlayer's Loader inside the ads video player: holds the callback of the load.
package ads;

public class MediaLoader {

    public LoaderCallback callback;
}
