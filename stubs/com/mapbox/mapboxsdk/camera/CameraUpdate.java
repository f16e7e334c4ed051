// Stand-in for the Mapbox Maps SDK's CameraUpdate: turns the map's current camera into the camera
// that MapboxMap.moveCamera/animateCamera then applies.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
