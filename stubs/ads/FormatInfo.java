// Stand-in for the ExoPlayer Format handed to a format listener by the ads video player.
package ads;

public class FormatInfo {
}
