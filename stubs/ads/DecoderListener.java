// Stand-in for the ads video player's decoder listener (ExoPlayer internals).
package ads;

public interface DecoderListener {
    void onDecoderEvent(String name);
}
