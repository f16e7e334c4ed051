// Stand-in for ExoPlayer's player inside the ads video player: pending update state, the current
// PlaybackInfo and one holder per playlist item.
package ads;

import java.util.ArrayList;
import java.util.List;

public class Player {

    public int pendingAcks;
    public int positionReason;
    public int stateReason;
    public int maskIndex;
    public boolean positionPending;
    public PlaybackInfo playbackInfo;
    public long maskPositionMs;
    public final List<Holder> holders = new ArrayList<>();

    // Arguments of the last updateState call.
    public int updateCount;
    public boolean lastPositionDiscontinuity;
    public long lastDiscontinuityPositionUs;

    public Player(PlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public static final class Holder {
        public Timeline timeline;
    }

    // Period position to window position: the period's offset in its window is 0 here.
    public long adjustPosition(Timeline timeline, PeriodId periodId, long positionUs) {
        return positionUs;
    }

    public void updateState(PlaybackInfo info, int timelineChangeReason, int stateReason, boolean seekProcessed,
            boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int mediaItemIndex) {
        this.playbackInfo = info;
        this.updateCount++;
        this.lastPositionDiscontinuity = positionDiscontinuity;
        this.lastDiscontinuityPositionUs = discontinuityPositionUs;
    }
}
