/*
 * Checks the save-route menu action: stored GPS positions are posted to the backend when the user
 * has an appInstanceId and the backend answers, and otherwise stay in positionDao with a failure
 * snackbar. The first test feeds simulated fixes through the shadow LocationManager and runs save
 * route three times, changing the user, then the backend; the second points the API host at a path
 * that answers 404. saveRoute opens the drawer and fires the menu item, snackbar reads the result
 * off the view tree, and waitFor advances the main looper until a condition holds.
 */
package com.torberix.qib

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.ads.AppComponent
import app.model.Position
import app.model.User
import com.mapbox.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.ZonedDateTime
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class SaveRouteTest {

    @Test
    fun saveRouteSendsTheStoredPositionsAndRestartsTheRoute() {
        val backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            // Users are inserted through the DAO from the app's component before the activity is
            // launched.
            val userDao = ((app as App).generatedComponent() as AppComponent).provideUserDao()
            userDao.insert(User(appInstanceId = "route-user"))
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val activity = AppHost.launch().get()
            val success = activity.getString(R.string.savePositionListSuccess)
            val failed = activity.getString(R.string.savePositionListFailed)

            // a walk of 3 fixes is stored as 3 positions
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Truncated to whole seconds, for example 12345 ms becomes 12000, so the fix times
            // have no millisecond part for the exact comparison of sent times below.
            val start = System.currentTimeMillis() / 1000 * 1000
            // Three fixes 0.001 degrees of latitude apart (52.520, 52.521, 52.522), one minute
            // apart in wall time and in elapsed nanos (60, 120 and 180 s).
            val walk = (0..2).map { i ->
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52 + i * 0.001; longitude = 13.40; accuracy = 5f; time = start + i * 60_000L; elapsedRealtimeNanos = (i + 1) * 60_000_000_000L }
            }
            walk.forEach { shadowOf(locationManager).simulateLocation(it); AppHost.idle() }
            waitFor { activity.positionDao.getAll().size == 3 }

            // no appInstanceId: failure, rows kept
            userDao.insert(User())
            saveRoute(activity)
            waitFor { snackbar(activity) == failed }
            assertEquals(3, activity.positionDao.getAll().size)
            assertTrue(backend.received("app/v1/position").isEmpty())

            // backend up: it holds the 3 positions in order, the table is emptied, the route restarts at the last fix
            userDao.insert(User(appInstanceId = "route-user"))
            saveRoute(activity)
            waitFor { snackbar(activity) == success }
            val sent = backend.positions("route-user")
            // Each sent item is reduced to epoch millis, lon and lat, so order and values are
            // compared with the walk fix by fix.
            assertEquals(walk.map { listOf(it.time, it.longitude, it.latitude) },
                sent.map { listOf(ZonedDateTime.parse(it["time"].asText()).toInstant().toEpochMilli(), it["lon"].asDouble(), it["lat"].asDouble()) })
            assertTrue(activity.positionDao.getAll().isEmpty())
            // After a successful save the route holds just the last fix, as a longitude-latitude
            // point, and its distance is reset to zero.
            assertEquals(arrayListOf(Point.fromLngLat(walk[2].longitude, walk[2].latitude)), activity.locationViewModel.routePoints.value)
            assertEquals(0.0, activity.locationViewModel.routeDistance.value!!, 0.0)

            // backend down: failure, the new position is kept
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.53; longitude = 13.40; accuracy = 5f; time = start + 300_000L; elapsedRealtimeNanos = 300_000_000_000L
            })
            waitFor { activity.positionDao.getAll().size == 1 }
            // With the backend stopped, the request fails and the one new row must survive.
            backend.stop()
            saveRoute(activity)
            waitFor { snackbar(activity) == failed }
            assertEquals(1, activity.positionDao.getAll().size)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anErrorAnswerKeepsTheStoredPositions() {
        val backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "route-user"))
            // every path under /down answers 404 with a JSON object error body
            System.setProperty("qib.apiHost", backend.baseUrl() + "/down")
            val activity = AppHost.launch().get()
            // A single stored position, which the failing save must keep.
            activity.positionDao.insertAndReturnId(Position(0, ZonedDateTime.now(App.zoneId), 52.52, 13.40))
            saveRoute(activity)
            waitFor { snackbar(activity) != null }
            assertEquals(activity.getString(R.string.savePositionListFailed), snackbar(activity))
            assertEquals(1, activity.positionDao.getAll().size)
        } finally {
            backend.stop()
        }
    }

    private fun saveRoute(activity: MainActivity) {
        activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding!!.navView.menu.performIdentifierAction(R.id.saveRoute, 0)
    }

    /** The text of the snackbar on screen, if one is shown. */
    private fun snackbar(activity: MainActivity): String? {
        var text: String? = null
        fun find(view: View) {
            // Hidden subtrees are skipped, so a dismissed snackbar still in the hierarchy does not
            // count; if several are visible, the last one visited depth-first wins.
            if (view.visibility != View.VISIBLE) return
            if (view.id == MaterialR.id.snackbar_text) text = (view as TextView).text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        return text
    }

    /**
     * Advances the main looper's clock by 50 ms per round so delayed posts run, and asserts at the
     * end so a timeout fails the test here.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
