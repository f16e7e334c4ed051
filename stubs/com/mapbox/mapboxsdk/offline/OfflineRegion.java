// Stand-in for the Mapbox Maps SDK's OfflineRegion: one region kept by OfflineManager as a JSON file.
// Nothing is downloaded: setting STATE_ACTIVE posts to the observer (main looper) a status whose
// completed count equals the required count, the number of tiles of the definition's pyramid
// (bounds at each whole zoom from minZoom to maxZoom). delete removes the file.
package com.mapbox.mapboxsdk.offline;

import android.os.Handler;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.io.File;

public class OfflineRegion {
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;

    private static final double MAX_LATITUDE = 85.051128779806604;

    private final long id;
    private final OfflineRegionDefinition definition;
    private final byte[] metadata;
    private final File file;
    private final Handler handler;
    private volatile OfflineRegionObserver observer;
    private int downloadState = STATE_INACTIVE;

    OfflineRegion(long id, OfflineRegionDefinition definition, byte[] metadata, File file, Handler handler) {
        this.id = id;
        this.definition = definition;
        this.metadata = metadata;
        this.file = file;
        this.handler = handler;
    }

    public long getID() {
        return id;
    }

    public OfflineRegionDefinition getDefinition() {
        return definition;
    }

    public byte[] getMetadata() {
        return metadata;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setObserver(OfflineRegionObserver observer) {
        this.observer = observer;
    }

    public void setDownloadState(int state) {
        downloadState = state;
        if (state == STATE_ACTIVE) {
            long required = tileCount(definition);
            // The required count here is tile positions only and is reported as precise and
            // complete at once, while the SDK also counts style, source, sprite and glyph
            // resources and grows its count as the download proceeds.
            OfflineRegionStatus status = new OfflineRegionStatus(state, required, required, true);
            handler.post(() -> {
                OfflineRegionObserver current = observer;
                if (current != null) {
                    current.onStatusChanged(status);
                }
            });
        }
    }

    public void delete(OfflineRegionDeleteCallback callback) {
        boolean deleted = file.delete();
        handler.post(() -> {
            if (deleted) {
                callback.onDelete();
            } else {
                callback.onError("Could not delete offline region " + id);
            }
        });
    }

    private static long tileCount(OfflineRegionDefinition definition) {
        LatLngBounds bounds = definition.getBounds();
        long count = 0;
        for (int zoom = (int) Math.floor(definition.getMinZoom()); zoom <= (int) Math.floor(definition.getMaxZoom()); zoom++) {
            long tiles = 1L << zoom;
            long west = tileX(bounds.getLonWest(), tiles);
            long east = tileX(bounds.getLonEast(), tiles);
            long north = tileY(bounds.getLatNorth(), tiles);
            long south = tileY(bounds.getLatSouth(), tiles);
            count += Math.min(tiles, east - west + 1) * (south - north + 1);
        }
        return count;
    }

    private static long tileX(double longitude, long tiles) {
        return (long) Math.floor((longitude + 180.0) / 360.0 * tiles);
    }

    private static long tileY(double latitude, long tiles) {
        double radians = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        double y = (1.0 - Math.log(Math.tan(Math.PI / 4.0 + radians / 2.0)) / Math.PI) / 2.0 * tiles;
        return Math.max(0, Math.min(tiles - 1, (long) Math.floor(y)));
    }

    public interface OfflineRegionObserver {
        void onStatusChanged(OfflineRegionStatus status);

        void onError(OfflineRegionError error);

        void mapboxTileCountLimitExceeded(long limit);
    }

    public interface OfflineRegionDeleteCallback {
        void onDelete();

        void onError(String error);
    }
}
