/*
 * Runs once the MapView delivers its MapboxMap and wires that map to the fragment.
 */
package ui

import app.map.MapFeatureClickListener
import app.map.MapMoveListener
import app.map.MapScaleListener
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback
import com.mapbox.mapboxsdk.maps.Style
import com.torberix.qib.R
import com.torberix.qib.fragment.MapFragment

/**
 * Keeps the map in the fragment, loads the style and registers the click, move and scale
 * listeners.
 */
class MapReadyCallback(private val fragment: MapFragment) : OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        // Stored first, so code that reads fragment.mapboxMap, such as MapCameraListener, sees the
        // map from here on.
        fragment.mapboxMap = mapboxMap
        // The fragment is passed as the style-loaded callback, and the style URL comes from a
        // string resource.
        mapboxMap.setStyle(Style.Builder().fromUri(fragment.getString(R.string.style_url)), fragment)
        mapboxMap.addOnMapClickListener(MapFeatureClickListener(fragment))
        mapboxMap.addOnMoveListener(MapMoveListener(fragment))
        mapboxMap.addOnScaleListener(MapScaleListener(fragment))
    }
}
