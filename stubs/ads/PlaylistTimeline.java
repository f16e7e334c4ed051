// Stand-in for ExoPlayer's PlaylistTimeline: one child timeline per playlist item.
package ads;

public final class PlaylistTimeline extends Timeline {

    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] timelines) {
        super(countWindows(timelines));
        this.timelines = timelines;
    }

    private static int countWindows(Timeline[] timelines) {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.windowCount;
        }
        return count;
    }
}
