/*
 * Refreshes the fragment's compass button on every step of a map drag; the begin and end callbacks
 * do nothing.
 */
package app.map

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.torberix.qib.fragment.MapFragment

class MapMoveListener(private val fragment: MapFragment) : MapboxMap.OnMoveListener {
    override fun onMove(detector: MoveGestureDetector) {
        fragment.setupCompassButton()
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {}

    override fun onMoveEnd(detector: MoveGestureDetector) {}
}
