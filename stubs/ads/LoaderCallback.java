// Stand-in for ExoPlayer's Loader.Callback, as used by the ads video player.
package ads;

public interface LoaderCallback {
}
