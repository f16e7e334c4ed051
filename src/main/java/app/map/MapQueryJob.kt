/*
 * Searches for a typed place near the current map view and moves the camera to the result.
 * MapQueryJob reads the camera target, builds a small box around it and asks the API service for a
 * location. The nullable point is handed to MapQueryResult inside a main-thread context, where UI
 * work is allowed. A found point resets the compass, clears the stored search query, collapses the
 * search view and animates the camera; a null point shows a short toast.
 */
package app.map

import android.widget.Toast
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.torberix.qib.fragment.MapFragment
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapQueryJob(
    private val fragment: MapFragment,
    private val query: String,
    private val map: MapboxMap
) {
    suspend operator fun invoke() {
        val apiService = fragment.apiService
        val target = map.cameraPosition.target
        // Search box around the current camera target: latitude range, then longitude range
        val mapBox = "${target.latitude - 0.1},${target.latitude + 0.1},${target.longitude - 0.1},${0.1 + target.longitude}"
        // Example: a target at latitude 48.0 and longitude 11.0 gives a box of about
        // 47.9,48.1,10.9,11.1.
        val result = apiService.searchLocation(query, mapBox)
        withContext(Dispatchers.Main) {
            MapQueryResult(result, fragment).invoke()
        }
    }

    class MapQueryResult(
        private val point: LatLng?,
        private val fragment: MapFragment
    ) {
        /**
         * Must run on the main thread because it touches views and the map; MapQueryJob calls it
         * inside withContext(Dispatchers.Main).
         */
        suspend operator fun invoke() {
            if (point != null) {
                fragment.setupCompassButton()
                // Clearing the view model's query stops the old search text from being kept once a
                // result is shown.
                fragment.getLocationViewModel().searchQuery.value = null

                val searchView = fragment.searchView
                searchView?.onActionViewCollapsed()

                // The camera only moves when the map is ready; otherwise the search view still
                // collapses but nothing else happens.
                if (fragment.isMapReady()) {
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            point,
                            -1.0, -1.0, 0.0, null
                        )
                    )
                    // The move is animated over 500 milliseconds.
                    fragment.mapboxMap?.animateCamera(cameraUpdate, 500)
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    "Nichts gefunden",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
