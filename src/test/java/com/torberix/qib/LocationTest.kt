/*
 * Exercises the main activity's location permission flow and the way PositionService keeps fixes,
 * using Robolectric shadows of the location and package managers. The first test walks a denial
 * with rationale, a grant while GPS is off, the resolution result and two fixes, then checks the
 * notification title, the route and the stored positions. The second checks that a denial without
 * rationale offers the app settings. The third drives the service directly to show how accuracy
 * decides which fixes join the route. feed() shares the time counter, so each simulated fix comes
 * 10 seconds after the previous one.
 */
package com.torberix.qib

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import app.ads.AppComponent
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.torberix.qib.service.PositionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    /**
     * Simulated clock in milliseconds, advanced by feed; it starts at 0 in every test because
     * JUnit creates a new instance per test method.
     */
    private var time = 0L

    @Test
    fun deniedThenGrantedWithGpsOffThenTrackedInTheNotificationRouteAndTable() {
        val activity = AppHost.launch().get()
        // Launching requests fine location at once; its request code 34 is the one the later
        // result calls pass back.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(34, asked.requestCode)

        // With a rationale due, the denial shows an explaining snackbar whose action asks again,
        // so the last requested permission becomes a new object.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(fine, true)
        activity.onRequestPermissionsResult(34, arrayOf(fine), intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.idle()
        val snackbarText = activity.findViewById<TextView>(MaterialR.id.snackbar_text)!!
        assertEquals(activity.getString(R.string.access_fine_location_required), snackbarText.text.toString())
        activity.findViewById<TextView>(MaterialR.id.snackbar_action)!!.performClick()
        assertNotSame(asked, shadowOf(activity).lastRequestedPermission)

        shadowOf(app).grantPermissions(fine)
        // Granted but with GPS off, the activity starts an intent-sender request with code 36,
        // which the test answers with RESULT_OK after turning GPS on.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.onRequestPermissionsResult(34, arrayOf(fine), intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.idle()
        assertEquals(36, shadowOf(activity).lastIntentSenderRequest.requestCode)

        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(activity).callOnActivityResult(36, Activity.RESULT_OK, null)
        AppHost.idle()
        // The two fixes are 0.009 degrees of latitude apart, about 1 km, far beyond three times
        // their 10 m accuracy, so both are kept.
        feed(52.5200, 13.4050, 10f)
        feed(52.5290, 13.4050, 10f)

        // The notification title is the bearing from the last fix to App.meccaPoint, formatted to
        // one decimal in the default locale.
        val bearing = TurfMeasurement.bearing(Point.fromLngLat(13.4050, 52.5290), App.meccaPoint)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Qibla: ${String.format("%.1f", bearing)}°", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Both kept fixes appear in the view model's route and in the position table.
        assertEquals(2, activity.locationViewModel.routePoints.value!!.size)
        assertEquals(2, activity.positionDao.getAll().size)
    }

    @Test
    fun permanentDenialOffersTheAppSettings() {
        val activity = AppHost.launch().get()
        // No rationale is set here, so the denial is treated as permanent and the snackbar's
        // action opens the application details settings instead of asking again.
        activity.onRequestPermissionsResult(34, arrayOf(fine), intArrayOf(PackageManager.PERMISSION_DENIED))
        AppHost.idle()
        activity.findViewById<TextView>(MaterialR.id.snackbar_action)!!.performClick()
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aPointIsKeptOnlyBeyondThreeTimesItsAccuracyFromTheLastKeptPoint() {
        // The service is built alone, so the test sets its DAO by hand and requests updates with
        // the app's request and the service's callback on the main looper.
        val service = Robolectric.buildService(PositionService::class.java).create().get()
        val dao = ((app as App).generatedComponent() as AppComponent).provideLocationDao()
        service.positionDao = dao
        shadowOf(app).grantPermissions(fine)
        service.fusedLocationClient.requestLocationUpdates(App.locationRequest, service.locationCallback, Looper.getMainLooper())

        feed(52.5200, 13.4050, 500f) // the first point is kept whatever its accuracy
        feed(52.5202, 13.4050, 10f) // 22 m from the last kept point: within 30 m
        // A fix that is not kept still becomes lastLocation.
        assertEquals(52.5202, service.lastLocation.value!!.latitude, 0.0)
        assertEquals(1, service.routePoints.value!!.size)
        feed(52.5204, 13.4050, 10f) // 44 m from the last kept point
        assertEquals(2, service.routePoints.value!!.size)
        assertEquals(2, dao.getAll().size)
    }

    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /**
     * Each call advances the clock by 10 s, sets the wall time in milliseconds and the elapsed
     * time in nanoseconds, then idles so listeners run.
     */
    private fun feed(latitude: Double, longitude: Double, accuracy: Float) {
        time += 10_000
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            this.time = this@LocationTest.time
            elapsedRealtimeNanos = this@LocationTest.time * 1_000_000
        }
        locationManager.simulateLocation(location)
        AppHost.idle()
    }
}
