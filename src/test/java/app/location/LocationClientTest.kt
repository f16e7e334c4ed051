/*
 * Runs one scenario against FallbackLocationClient and then PlayServicesLocationClient under
 * Robolectric. With location permissions granted and the GPS provider enabled, each client
 * registers a PendingIntent, and the shadow LocationManager simulates a location. The broadcast
 * that follows must decode through LocationBatch.fromIntent into exactly that one location.
 */
package app.location

import android.Manifest
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationClientTest {
    @Test
    fun enginesDeliverTheLocationTheManagerReports() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // FLAG_MUTABLE lets the location extras be filled into the intent when it is sent, and
        // setPackage limits the broadcast to this app.
        val pending = PendingIntent.getBroadcast(app, 0, Intent("fix").setPackage(app.packageName), PendingIntent.FLAG_MUTABLE)
        val config = LocationRequestConfig.Builder(1000).build()

        for ((index, client) in listOf(FallbackLocationClient(app), PlayServicesLocationClient(app)).withIndex()) {
            client.requestUpdates(config, pending)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Each client gets its own latitude: 48.0 for the first round and 49.0 for the
                // second. A broadcast left over from the earlier round therefore cannot satisfy
                // the later assertion.
                latitude = 48.0 + index
                longitude = 11.5
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            // Updates are removed after the simulated location, so the first client's registration
            // cannot also answer in the second round.
            client.removeUpdates(pending)
            // last picks the most recent "fix" broadcast, which is the one produced in this round.
            val sent = shadowOf(app).broadcastIntents.last { it.action == "fix" }
            assertEquals(48.0 + index, LocationBatch.fromIntent(sent).locations.single().latitude, 1e-9)
        }
    }
}
