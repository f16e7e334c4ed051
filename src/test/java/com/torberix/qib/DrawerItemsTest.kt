/*
 * Exercises several navigation drawer items of MainActivity under Robolectric with the local
 * backend running. Settings opens the app's details screen; when nothing can handle that intent,
 * the failure is posted to the backend's log endpoint with the user's appInstanceId. With a known
 * user position, setting a destination adds a pin to the map's location source, and
 * destinationRemove resets the centre point and removes the pin. Exit finishes the activity.
 */
package com.torberix.qib

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppComponent
import app.model.User
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.torberix.qib.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerItemsTest {

    @Test
    fun settingsDestinationRemoveExitAndAFailingItemLogsToTheBackend() {
        val backend = AppHost.startBackend()
        try {
            // The user row supplies the appInstanceId that the log entry must carry.
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "drawer-user"))
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val activity = AppHost.launch().get()
            val nav = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // The style is read once, while pins() reads location-source afresh on each call so
            // waits see the current features.
            val style = (nav.childFragmentManager.primaryNavigationFragment as MapFragment).mapboxMap!!.style!!
            fun pins() = style.getSourceAs<GeoJsonSource>("location-source")!!.features.filter { it.getStringProperty("icon") == "pin" }

            // settings opens the app details screen of the app
            select(activity, R.id.settings)
            val settings = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            assertEquals(Uri.fromParts("package", "com.torberix.qib", null), settings.data)

            // no settings screen on the device: the item's failure goes to app/v1/log
            shadowOf(app).checkActivities(true)
            // checkActivities(true) makes startActivity throw when no activity resolves the
            // intent, which sends the item into its error path.
            select(activity, R.id.settings)
            waitFor { backend.received("app/v1/log").isNotEmpty() }
            val log = backend.received("app/v1/log").single()
            assertEquals("drawer-user", log["appInstanceId"].asText())
            assertEquals("MainActivity -> settings", log["tag"].asText())
            // Only the message prefix is fixed; the rest depends on the exception's text.
            assertTrue(log["message"].asText().startsWith("error by calling menue: settings, exception: "))

            // a destination with the user's position shows a pin; destinationRemove takes it away
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // A simulated GPS location gives the app a user position before the destination is
            // set.
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.52; longitude = 13.40; accuracy = 5f; time = System.currentTimeMillis()
            })
            // Setting the centre point as a destination, with the user position known, leads to
            // exactly one pin.
            activity.locationViewModel.centerPoint.value = Point.fromLngLat(39.826206, 21.422487)
            waitFor { pins().size == 1 }
            select(activity, R.id.destinationRemove)
            // The centre point is already reset to 0,0 right after the selection, before the pin
            // has disappeared.
            assertEquals(Point.fromLngLat(0.0, 0.0), activity.locationViewModel.centerPoint.value)
            waitFor { pins().isEmpty() }
            // The feature with icon "target" stays in the source after the pin is gone.
            assertTrue(style.getSourceAs<GeoJsonSource>("location-source")!!.features.any { it.getStringProperty("icon") == "target" })

            // exit finishes the activity
            select(activity, R.id.exit)
            assertTrue(activity.isFinishing)
        } finally {
            backend.stop()
        }
    }

    /**
     * Opens the drawer without animation, triggers the menu item the way a tap would, and runs
     * what it posted to the main looper.
     */
    private fun select(activity: MainActivity, id: Int) {
        activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding!!.navView.menu.performIdentifierAction(id, 0)
        AppHost.idle()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            AppHost.idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
