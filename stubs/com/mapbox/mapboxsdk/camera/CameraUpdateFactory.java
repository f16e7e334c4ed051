// Stand-in for the Mapbox Maps SDK's CameraUpdateFactory: builds CameraUpdates from the map's
// current camera (-1 and null fields keep the current value, see CameraPosition).
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return mapboxMap -> cameraPosition;
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return mapboxMap -> new CameraPosition(latLng, -1, -1, -1, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return mapboxMap -> new CameraPosition(latLng, zoom, -1, -1, null);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static CameraUpdate zoomBy(double amount) {
        return mapboxMap -> new CameraPosition(null, Math.max(0, mapboxMap.getCameraPosition().zoom + amount), -1, -1, null);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return mapboxMap -> new CameraPosition(null, zoom, -1, -1, null);
    }
}
