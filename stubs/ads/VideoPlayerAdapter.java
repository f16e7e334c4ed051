// Stand-in for the Google Mobile Ads SDK's ExoPlayer adapter: holds its video listener.
package ads;

public class VideoPlayerAdapter {

    public VideoListener listener;
}
