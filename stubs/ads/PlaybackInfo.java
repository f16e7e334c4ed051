// Stand-in for ExoPlayer's PlaybackInfo: timeline, period and positions.
package ads;

/**
 * ExoPlayer's PlaybackInfo also carries playback state, tracks and loading flags.
 */
public final class PlaybackInfo {

    public final Timeline timeline;
    public final PeriodId periodId;
    public final long positionUs;
    public final long requestedPositionUs;

    public PlaybackInfo(Timeline timeline, PeriodId periodId, long positionUs, long requestedPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.requestedPositionUs = requestedPositionUs;
    }
}
