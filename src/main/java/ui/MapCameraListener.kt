/*
 * Keeps a view model's camera position in step with the fragment's map.
 */
package ui

import com.mapbox.mapboxsdk.maps.MapView
import com.torberix.qib.fragment.MapFragment

/**
 * Stores each camera change in the location view model, from where the offline screen starts.
 */
class MapCameraListener(private val fragment: MapFragment) : MapView.OnCameraDidChangeListener {
    override fun onCameraDidChange(animated: Boolean) {
        // Both safe calls skip the write while the fragment's mapboxMap is still null.
        fragment.mapboxMap?.cameraPosition?.let { fragment.getLocationViewModel().cameraPosition = it }
    }
}
