// Stand-in for ExoPlayer's PlaybackInfoUpdate: a new PlaybackInfo and the reasons for the change.
package ads;

public final class PlaybackUpdate {

    public int ackCount;
    public boolean positionChanged;
    public int positionReason;
    public boolean stateChanged;
    public int stateReason;
    public PlaybackInfo info;

    public PlaybackUpdate(PlaybackInfo info) {
        this.info = info;
    }
}
