// Stand-in for the Mapbox Maps SDK's Projection: Web Mercator math from the map's camera and the
// MapView's size. The world is 512 * 2^zoom tiles-pixels wide, times the display density; the camera
// target is the view's centre and the bearing rotates the map. Tilt is not taken into account.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * Both directions share worldSize, worldX and worldY: toScreenLocation turns the offset from the
 * camera target into rotated pixels, and unwrappedLatLng applies the inverse rotation, so a point
 * round-trips only inside the latitude clamp.
 */
public class Projection {
    private static final double TILE_SIZE = 512.0;
    private static final double MAX_LATITUDE = 85.051128779806604;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera);
        double dx = worldX(latLng.getLongitude(), worldSize) - worldX(camera.target.getLongitude(), worldSize);
        double dy = worldY(latLng.getLatitude(), worldSize) - worldY(camera.target.getLatitude(), worldSize);
        double bearing = Math.toRadians(camera.bearing);
        double sx = dx * Math.cos(bearing) + dy * Math.sin(bearing);
        double sy = -dx * Math.sin(bearing) + dy * Math.cos(bearing);
        return new PointF((float) (mapView.getWidth() / 2.0 + sx), (float) (mapView.getHeight() / 2.0 + sy));
    }

    public LatLng fromScreenLocation(PointF point) {
        LatLng latLng = unwrappedLatLng(point.x, point.y);
        latLng.setLongitude(wrap(latLng.getLongitude()));
        return latLng;
    }

    public VisibleRegion getVisibleRegion() {
        float width = mapView.getWidth();
        float height = mapView.getHeight();
        LatLng[] corners = {
                unwrappedLatLng(0, 0), unwrappedLatLng(width, 0), unwrappedLatLng(0, height), unwrappedLatLng(width, height)
        };
        double north = -90;
        double south = 90;
        double east = Double.NEGATIVE_INFINITY;
        double west = Double.POSITIVE_INFINITY;
        for (LatLng corner : corners) {
            north = Math.max(north, corner.getLatitude());
            south = Math.min(south, corner.getLatitude());
            east = Math.max(east, corner.getLongitude());
            west = Math.min(west, corner.getLongitude());
        }
        if (east - west >= 360) {
            east = 180;
            west = -180;
        } else if (west < -180 || west >= 180) {
            double shift = wrap(west) - west;
            west += shift;
            east += shift;
        }
        return new VisibleRegion(
                fromScreenLocation(new PointF(0, 0)),
                fromScreenLocation(new PointF(width, 0)),
                fromScreenLocation(new PointF(0, height)),
                fromScreenLocation(new PointF(width, height)),
                LatLngBounds.from(north, east, south, west));
    }

    private LatLng unwrappedLatLng(float x, float y) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera);
        // The camera's padding is never read here, so the target always lands on the view's
        // centre, while the SDK shifts it to the centre of the padded area.
        double sx = x - mapView.getWidth() / 2.0;
        double sy = y - mapView.getHeight() / 2.0;
        double bearing = Math.toRadians(camera.bearing);
        double dx = sx * Math.cos(bearing) - sy * Math.sin(bearing);
        double dy = sx * Math.sin(bearing) + sy * Math.cos(bearing);
        double wx = worldX(camera.target.getLongitude(), worldSize) + dx;
        double wy = worldY(camera.target.getLatitude(), worldSize) + dy;
        double longitude = wx / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * wy / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double worldSize(CameraPosition camera) {
        return TILE_SIZE * Math.pow(2.0, camera.zoom) * mapView.getResources().getDisplayMetrics().density;
    }

    private static double worldX(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private static double worldY(double latitude, double worldSize) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double radians = Math.toRadians(clamped);
        return (1.0 - Math.log(Math.tan(Math.PI / 4.0 + radians / 2.0)) / Math.PI) / 2.0 * worldSize;
    }

    private static double wrap(double longitude) {
        return ((longitude + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }
}
