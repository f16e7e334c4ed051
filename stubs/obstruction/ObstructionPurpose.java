// Stand-in for OMSDK's FriendlyObstructionPurpose.
package obstruction;

public enum ObstructionPurpose {
    /**
     * This stub has only OTHER, but OMSDK's FriendlyObstructionPurpose also defines
     * VIDEO_CONTROLS, CLOSE_AD and NOT_VISIBLE.
     */
    OTHER
}
