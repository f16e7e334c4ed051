// Stand-in for the Mapbox Maps SDK's OfflineManager: one per process (per application context).
// Regions are kept on disk, one JSON file per region in <files dir>/mapbox-offline/region-<id>.json
// with id, styleURL, bounds {north, east, south, west}, minZoom, maxZoom, pixelRatio and metadata
// (base64), so a new OfflineManager lists the same regions. Ids count up from 1. Callbacks are
// posted on the main looper.
package com.mapbox.mapboxsdk.offline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Regions live only as JSON files: createOfflineRegion scans them to pick the next id and writes
 * one, listOfflineRegions reads them all back sorted by id, and both hand their result or error to
 * the main looper.
 */
public class OfflineManager {
    private static final String DIRECTORY = "mapbox-offline";
    private static final String PREFIX = "region-";
    private static final String SUFFIX = ".json";

    private static OfflineManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OfflineManager(Context context) {
        this.context = context;
    }

    public static synchronized OfflineManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the held instance; the SDK keeps a single
        // instance for the process.
        if (instance == null || instance.context != appContext) {
            instance = new OfflineManager(appContext);
        }
        return instance;
    }

    public void createOfflineRegion(OfflineRegionDefinition definition, byte[] metadata, CreateOfflineRegionCallback callback) {
        try {
            long id = 1;
            for (OfflineRegion region : readRegions()) {
                id = Math.max(id, region.getID() + 1);
            }
            File file = new File(directory(), PREFIX + id + SUFFIX);
            // File reads and writes happen on the calling thread before the callback is posted;
            // the SDK does this work on a background thread.
            Files.write(file.toPath(), toJson(id, definition, metadata).toString().getBytes(StandardCharsets.UTF_8));
            OfflineRegion region = new OfflineRegion(id, definition, metadata, file, handler);
            handler.post(() -> callback.onCreate(region));
        } catch (IOException | JSONException e) {
            handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
        }
    }

    public void listOfflineRegions(ListOfflineRegionsCallback callback) {
        try {
            OfflineRegion[] regions = readRegions().toArray(new OfflineRegion[0]);
            handler.post(() -> callback.onList(regions));
        } catch (IOException | JSONException e) {
            handler.post(() -> callback.onError(String.valueOf(e.getMessage())));
        }
    }

    private File directory() throws IOException {
        File directory = new File(context.getFilesDir(), DIRECTORY);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Could not create " + directory);
        }
        return directory;
    }

    private List<OfflineRegion> readRegions() throws IOException, JSONException {
        List<OfflineRegion> regions = new ArrayList<>();
        File[] files = directory().listFiles((dir, name) -> name.startsWith(PREFIX) && name.endsWith(SUFFIX));
        if (files != null) {
            for (File file : files) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                regions.add(fromJson(json, file));
            }
        }
        regions.sort(Comparator.comparingLong(OfflineRegion::getID));
        return regions;
    }

    private static JSONObject toJson(long id, OfflineRegionDefinition definition, byte[] metadata) throws JSONException {
        LatLngBounds bounds = definition.getBounds();
        JSONObject boundsJson = new JSONObject()
                .put("north", bounds.getLatNorth())
                .put("east", bounds.getLonEast())
                .put("south", bounds.getLatSouth())
                .put("west", bounds.getLonWest());
        return new JSONObject()
                .put("id", id)
                .put("styleURL", definition.getStyleURL())
                .put("bounds", boundsJson)
                .put("minZoom", definition.getMinZoom())
                .put("maxZoom", definition.getMaxZoom())
                .put("pixelRatio", (double) definition.getPixelRatio())
                .put("metadata", Base64.getEncoder().encodeToString(metadata));
    }

    private OfflineRegion fromJson(JSONObject json, File file) throws JSONException {
        JSONObject boundsJson = json.getJSONObject("bounds");
        LatLngBounds bounds = LatLngBounds.from(boundsJson.getDouble("north"), boundsJson.getDouble("east"),
                boundsJson.getDouble("south"), boundsJson.getDouble("west"));
        OfflineRegionDefinition definition = new OfflineTilePyramidRegionDefinition(json.getString("styleURL"), bounds,
                json.getDouble("minZoom"), json.getDouble("maxZoom"), (float) json.getDouble("pixelRatio"));
        byte[] metadata = Base64.getDecoder().decode(json.getString("metadata"));
        return new OfflineRegion(json.getLong("id"), definition, metadata, file, handler);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion offlineRegion);

        void onError(String error);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] offlineRegions);

        void onError(String error);
    }
}
