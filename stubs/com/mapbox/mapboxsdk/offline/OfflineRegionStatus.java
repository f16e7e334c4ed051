// Stand-in for the Mapbox Maps SDK's OfflineRegionStatus: download state and resource counts.
package com.mapbox.mapboxsdk.offline;

/**
 * Unlike the SDK class, this stub keeps no completed resource size or tile counts, only the
 * resource counts.
 */
public class OfflineRegionStatus {
    private final int downloadState;
    private final long completedResourceCount;
    private final long requiredResourceCount;
    private final boolean requiredResourceCountIsPrecise;

    public OfflineRegionStatus(int downloadState, long completedResourceCount, long requiredResourceCount,
            boolean requiredResourceCountIsPrecise) {
        this.downloadState = downloadState;
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
        this.requiredResourceCountIsPrecise = requiredResourceCountIsPrecise;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public boolean isRequiredResourceCountPrecise() {
        return requiredResourceCountIsPrecise;
    }

    public boolean isComplete() {
        return completedResourceCount >= requiredResourceCount;
    }
}
