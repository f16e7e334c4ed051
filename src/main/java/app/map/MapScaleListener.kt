/*
 * Refreshes the fragment's compass button once a pinch-scale gesture ends, not on each scale step;
 * the begin and per-step callbacks are empty.
 */
package app.map

import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.torberix.qib.fragment.MapFragment

class MapScaleListener(private val fragment: MapFragment) : MapboxMap.OnScaleListener {
    override fun onScaleEnd(detector: StandardScaleGestureDetector) {
        fragment.setupCompassButton()
    }

    override fun onScaleBegin(detector: StandardScaleGestureDetector) {}

    override fun onScale(detector: StandardScaleGestureDetector) {}
}
