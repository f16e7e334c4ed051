/*
 * Looks up a place for a search query and moves the map to it. When the map style is loaded, the
 * lookup gets a box around the current camera center; otherwise it gets an empty string. The
 * result is then handled on Dispatchers.Main.
 */
package app.map

import android.widget.Toast
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.torberix.qib.fragment.OfflineFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchQuery(fragment: OfflineFragment, query: String) {
    val locationPoint: LatLng? = fragment.apiService.searchLocation(
        query, if (fragment.isStyleLoaded) {
            val cp: CameraPosition = fragment.mapboxMap!!.cameraPosition
            val centerLat = cp.target.latitude
            val centerLng = cp.target.longitude
            // The box string is minLat,maxLat,minLng,maxLng; a center at latitude 50, longitude 8
            // gives about 49.9 to 50.1 and 7.9 to 8.1.
            val delta = 0.1
            "${centerLat - delta},${centerLat + delta},${centerLng - delta},${centerLng + delta}"
        } else "",
    )
    withContext(Dispatchers.Main) {
        if (locationPoint == null) {
            Toast.makeText(
                fragment.context,
                "Nichts gefunden",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // On a hit, the pending query is cleared and the search view collapsed before the
            // camera moves.
            fragment.locationViewModel.searchQuery.value = null
            fragment.searchView?.onActionViewCollapsed()

            // The camera moves over 500 ms, and only when the style is loaded.
            if (fragment.isStyleLoaded) {
                fragment.mapboxMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            locationPoint,
                            -1.0,
                            -1.0,
                            0.0,
                            null
                        )
                    ), 500
                )
            }
        }
    }
}
