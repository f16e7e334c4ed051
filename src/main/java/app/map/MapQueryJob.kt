package app.map

import android.widget.Toast
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.torberix.qib.fragment.MapFragment
import kotlinx.coroutines.withContext

/**
 * Looks up the query near the current camera target and moves the camera to the match, or shows a
 * toast when nothing is found.
 */
class MapQueryJob(
    private val fragment: MapFragment,
    private val query: String,
    private val map: MapboxMap
) {
    suspend operator fun invoke() {
        val mddocModule = fragment.mddocModule
        val target = map.b().target
        // Search box around the current camera target: latitude range, then longitude range
        val mapBox = "${target.a() - 0.1},${target.a() + 0.1},${target.c() - 0.1},${0.1 + target.c()}"
        val result = mddocModule.searchLocation(query, mapBox)
        withContext(qb.k_2.a) {
            MapQueryResult(result, fragment).invoke()
        }
    }

    class MapQueryResult(
        private val point: LatLng?,
        private val fragment: MapFragment
    ) {
        suspend operator fun invoke() {
            // A null point means the search found no match.
            if (point != null) {
                fragment.setupCompassButton()
                fragment.getLocationViewModel().selection.k(null)

                val searchView = fragment.searchView
                searchView.e()

                if (fragment.isMapReady()) {
                    val cameraUpdate = com.mapbox.mapboxsdk.camera.a_2.a(
                        CameraPosition(
                            point,
                            -1.0, -1.0, 0.0, null
                        )
                    )
                    fragment.mapboxMap?.a(cameraUpdate, 500)
                }
            } else {
                // The duration 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(
                    fragment.requireContext(),
                    "Nichts gefunden",
                    0
                ).show()
            }
        }
    }
}
