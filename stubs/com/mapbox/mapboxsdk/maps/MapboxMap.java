// Stand-in for the Mapbox Maps SDK's MapboxMap: keeps the camera, the style, the projection, the ui
// settings and the listeners; nothing is rendered.
// Camera: moveCamera and animateCamera apply the update at once (no animation) and tell the
// MapView's OnCameraDidChangeListeners. In the new camera a null target, a negative zoom, tilt or
// bearing, or a null padding keeps the current value; zoom is held to 0..25.5, tilt to 0..60 and
// bearing to 0..360.
// Style: setStyle loads the style (see Style) and posts onStyleLoaded on the main looper; getStyle
// is null until then.
// queryRenderedFeatures answers from the style: for each named layer that exists and is drawn
// (visibility not "none" and minZoom <= camera zoom < maxZoom) whose source is a GeoJsonSource, the
// features with a Point geometry that projects into the rectangle (edges included). Convention of
// this stand-in: a layer with a source layer set takes only the features whose string property
// "layer" equals that source layer. Layer filters are not evaluated.
// Click, move and scale listeners are called from MapView's touch handling.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardScaleGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the camera, style and listeners as plain fields. Projection reads the camera back from
 * here, so a new position from applyCamera is what every later screen-to-map conversion sees, and
 * queryRenderedFeatures and dispatchMapClick both convert through that one Projection. MapView's
 * touch handling calls the package-private dispatch methods and applyCamera directly.
 */
public final class MapboxMap {
    private static final double MAX_ZOOM = 25.5;
    private static final double MAX_TILT = 60.0;

    private final MapView mapView;
    private final UiSettings uiSettings;
    private final Projection projection;
    private final MoveGestureDetector moveGestureDetector = new MoveGestureDetector();
    private final StandardScaleGestureDetector scaleGestureDetector = new StandardScaleGestureDetector();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnMoveListener> moveListeners = new ArrayList<>();
    private final List<OnScaleListener> scaleListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0, new double[] {0, 0, 0, 0});
    private Style style;

    MapboxMap(MapView mapView, UiSettings uiSettings) {
        this.mapView = mapView;
        this.uiSettings = uiSettings;
        this.projection = new Projection(this, mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update.getCameraPosition(this), false);
    }

    /**
     * durationMs is ignored: the position is applied in one step and listeners are told it was
     * animated, whereas the SDK moves the camera over that many milliseconds.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        applyCamera(update.getCameraPosition(this), true);
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        mapView.postOnMain(() -> {
            style = Style.load(mapView.getContext(), builder);
            if (callback != null) {
                callback.onStyleLoaded(style);
            }
        });
    }

    public List<Feature> queryRenderedFeatures(RectF rect, String... layerIds) {
        List<Feature> features = new ArrayList<>();
        if (style == null) {
            return features;
        }
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (layer == null || !isDrawn(layer)) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatures()) {
                if (layer.getSourceLayer() != null && !layer.getSourceLayer().equals(sourceLayerOf(feature))) {
                    continue;
                }
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                Point point = (Point) feature.geometry();
                PointF screen = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                if (screen.x >= rect.left && screen.x <= rect.right && screen.y >= rect.top && screen.y <= rect.bottom) {
                    features.add(feature);
                }
            }
        }
        return features;
    }

    /**
     * The bitmap comes from drawing the MapView's own view tree onto a canvas, so it holds
     * whatever those views draw; the SDK instead reads back the frame its map renderer produced.
     */
    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()),
                Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        mapView.postOnMain(() -> callback.onSnapshotReady(bitmap));
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void addOnMoveListener(OnMoveListener listener) {
        moveListeners.add(listener);
    }

    public void addOnScaleListener(OnScaleListener listener) {
        scaleListeners.add(listener);
    }

    void applyCamera(CameraPosition update, boolean animated) {
        CameraPosition current = cameraPosition;
        LatLng target = update.target != null ? update.target : current.target;
        double zoom = update.zoom >= 0 ? Math.min(update.zoom, MAX_ZOOM) : current.zoom;
        double tilt = update.tilt >= 0 ? Math.min(update.tilt, MAX_TILT) : current.tilt;
        double bearing = update.bearing >= 0 ? update.bearing % 360.0 : current.bearing;
        double[] padding = update.padding != null ? update.padding : current.padding;
        cameraPosition = new CameraPosition(target, zoom, tilt, bearing, padding);
        mapView.notifyCameraDidChange(animated);
    }

    void dispatchMapClick(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    void dispatchMoveBegin() {
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveBegin(moveGestureDetector);
        }
    }

    void dispatchMove() {
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMove(moveGestureDetector);
        }
    }

    void dispatchMoveEnd() {
        for (OnMoveListener listener : new ArrayList<>(moveListeners)) {
            listener.onMoveEnd(moveGestureDetector);
        }
    }

    void dispatchScaleBegin() {
        for (OnScaleListener listener : new ArrayList<>(scaleListeners)) {
            listener.onScaleBegin(scaleGestureDetector);
        }
    }

    void dispatchScale() {
        for (OnScaleListener listener : new ArrayList<>(scaleListeners)) {
            listener.onScale(scaleGestureDetector);
        }
    }

    void dispatchScaleEnd() {
        for (OnScaleListener listener : new ArrayList<>(scaleListeners)) {
            listener.onScaleEnd(scaleGestureDetector);
        }
    }

    private boolean isDrawn(Layer layer) {
        double zoom = cameraPosition.zoom;
        return !Property.NONE.equals(layer.getVisibility().getValue()) && zoom >= layer.getMinZoom() && zoom < layer.getMaxZoom();
    }

    private static String sourceLayerOf(Feature feature) {
        return feature.properties() != null && feature.hasNonNullValueForProperty("layer") ? feature.getStringProperty("layer") : null;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMoveListener {
        void onMoveBegin(MoveGestureDetector detector);

        void onMove(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    public interface OnScaleListener {
        void onScaleBegin(StandardScaleGestureDetector detector);

        void onScale(StandardScaleGestureDetector detector);

        void onScaleEnd(StandardScaleGestureDetector detector);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
