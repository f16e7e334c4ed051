// Stand-in for the Mapbox Maps SDK's OnMapReadyCallback: told by MapView.getMapAsync.
package com.mapbox.mapboxsdk.maps;

/**
 * Same single method as the SDK's interface.
 */
public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
