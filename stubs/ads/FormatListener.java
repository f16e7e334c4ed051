// Stand-in for the ads video player's format listener (ExoPlayer internals).
package ads;

public interface FormatListener {
    void onFormat(FormatInfo format);
}
