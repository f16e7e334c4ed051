/*
 * Checks the map screen against its data: layer order and visibility from the category table, the
 * position and route built from simulated fixes, the distance text, and the follow, zoom, compass
 * and pan controls. A user and a hidden "peak" category are stored and fine location is granted
 * before launch, so the style starts with peak hidden and tracking runs. Fixes go through the
 * shadow location manager. The map's GeoJSON sources and distance text are polled with a generic
 * waitFor because they update asynchronously.
 */
package com.torberix.qib

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppComponent
import app.model.Layer
import app.model.User
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.turf.TurfMeasurement
import com.torberix.qib.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapTest {

    @Test
    fun mapShowsPositionRouteAndLayersAndItsButtonsMoveTheCamera() {
        val backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            val component = (app as App).generatedComponent() as AppComponent
            component.provideUserDao().insert(User(appInstanceId = "map-user"))
            // This row must exist before launch, since visibility is read when the style is built.
            component.provideCategoryDao().insertAndReturnId(Layer(name = "peak", visible = false))
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val activity = AppHost.launch().get()
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            assertEquals(R.id.mapFragment, nav.navController.currentDestination!!.id)
            val fragment = nav.childFragmentManager.primaryNavigationFragment as MapFragment
            val map = fragment.mapboxMap!!
            val style = map.style!!
            val ids = style.layers.map { it.id }

            // POI layers below building-3d; the peak layers switched off in the layer table
            assertTrue(ids.indexOf("water-l") in 0 until ids.indexOf("building-3d"))
            for (id in fragment.layerIds) {
                val hidden = id.startsWith("peak")
                // A layer must have visibility NONE exactly when its id starts with "peak".
                assertEquals(id, hidden, style.getLayer(id)!!.visibility.value == Property.NONE)
            }

            // a location fed: the user's point, the camera follows
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val points = listOf(Point.fromLngLat(13.40, 52.52), Point.fromLngLat(13.40, 52.521), Point.fromLngLat(13.40, 52.522))
            var fixes = 0L
            // fixes 10 s apart, as the location manager delivers them no faster than the request's interval
            fun feed(point: Point) = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = point.latitude(); longitude = point.longitude(); accuracy = 5f
                // fixes is read before and incremented during the elapsed time: the first fix gets
                // time now and elapsed 10 s, the second now + 10 s and elapsed 20 s.
                time = System.currentTimeMillis() + fixes * 10_000; elapsedRealtimeNanos = ++fixes * 10_000_000_000
            })
            feed(points[0])
            // The user's point must appear in the location source; the camera must then be centred
            // on it.
            waitFor(true) { style.getSourceAs<GeoJsonSource>("location-source")!!.features.any { it.geometry() == points[0] } }
            assertEquals(52.52, map.cameraPosition.target.latitude, 1e-9)
            assertEquals(13.40, map.cameraPosition.target.longitude, 1e-9)

            // a route of 3 points: one line and its length
            feed(points[1]); feed(points[2])
            // The latitudes step 0.001° twice, about 0.22 km in all, so the text must read "0.22
            // km".
            val km = TurfMeasurement.length(LineString.fromLngLats(points), "kilometers")
            waitFor(String.format("%.2f km", km)) { fragment.binding!!.distanceText.text.toString() }
            val lines = style.getSourceAs<GeoJsonSource>("route-source")!!.features
            // One line feature holding exactly the three points in order.
            assertEquals(listOf(points), lines.map { (it.geometry() as LineString).coordinates() })

            // a jump of more than 1 km starts a second line; the text counts both lines
            val far = listOf(Point.fromLngLat(13.50, 52.522), Point.fromLngLat(13.50, 52.523))
            far.forEach { feed(it) }
            // The far points sit 0.1° of longitude east, about 6.8 km at this latitude, so a new
            // line starts; only the far points' own 0.11 km span is added, giving about 0.33 km.
            val both = km + TurfMeasurement.distance(far[0], far[1], "kilometers")
            waitFor(2) { style.getSourceAs<GeoJsonSource>("route-source")!!.features.size }
            waitFor(String.format("%.2f km", both)) { fragment.binding!!.distanceText.text.toString() }

            // follow button toggles following and its icon
            val target = fragment.binding!!.targetButton
            // The first click turns following off and shows ic_target; the second click turns it
            // back on with ic_target_active.
            target.performClick()
            assertFalse(fragment.getLocationViewModel().followUser)
            assertEquals(R.drawable.ic_target, shadowOf(target.background).createdFromResId)
            target.performClick()
            assertTrue(fragment.getLocationViewModel().followUser)
            assertEquals(R.drawable.ic_target_active, shadowOf(target.background).createdFromResId)

            // zoom buttons
            val zoom = map.cameraPosition.zoom
            fragment.binding!!.zoomInButton.performClick()
            // Zoom in adds exactly 1 and zoom out takes it back; the houses button sets zoom 15
            // whatever the current level.
            assertEquals(zoom + 1, map.cameraPosition.zoom, 1e-9)
            fragment.binding!!.zoomOutButton.performClick()
            assertEquals(zoom, map.cameraPosition.zoom, 1e-9)
            fragment.binding!!.zoomHousesButton.performClick()
            assertEquals(15.0, map.cameraPosition.zoom, 1e-9)

            // compass view toggles the compass mode
            val compass = fragment.binding!!.mapView.findViewWithTag<View>("compassView")
            val compassEnabled = fragment.getLocationViewModel().compassEnabled
            // The compass view is found by tag inside the map view; one ACTION_DOWN is enough to
            // flip compass mode.
            compass.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            assertEquals(!compassEnabled, fragment.getLocationViewModel().compassEnabled)

            // a pan stops following
            val mapView = fragment.binding!!.mapView
            val t = SystemClock.uptimeMillis()
            // Down, a move of 200 px on both axes, and up within 100 ms form a drag, which must
            // turn following off.
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300f, 300f, 0))
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300f, 300f, 0))
            assertFalse(fragment.getLocationViewModel().followUser)
        } finally {
            backend.stop()
        }
    }

    /**
     * Polls for up to 5 seconds until actual() equals expected, then asserts equality so a failure
     * reports both values.
     */
    private fun <T> waitFor(expected: T, actual: () -> T) {
        val end = System.currentTimeMillis() + 5000
        while (actual() != expected && System.currentTimeMillis() < end) {
            AppHost.idle()
            Thread.sleep(50)
        }
        assertEquals(expected, actual())
    }
}
