// Stand-in for ExoPlayer's Timeline: a number of windows; empty when there are none.
package ads;

public class Timeline {

    public final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public boolean isEmpty() {
        return windowCount == 0;
    }
}
