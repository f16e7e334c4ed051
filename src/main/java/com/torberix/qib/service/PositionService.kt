/*
 * Runs as a foreground service that takes fused location fixes, publishes each changed fix through
 * LiveData, and records a thinned route both in memory and through PositionDao. onCreate creates
 * the notification channel on Android O and above, then starts the service in the foreground with
 * a placeholder notification. Later fixes replace that notification with one showing the Qibla
 * bearing and coordinates. Clients bind through LocalBinder to reach the instance. positionDao has
 * to be assigned from outside before the first fix is recorded. locationCallback is public so it
 * can be handed to fusedLocationClient, and onDestroy removes it only while tracking is true.
 */
package com.torberix.qib.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import app.db.PositionDao
import app.model.Position
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.mapbox.geojson.Point
import com.torberix.qib.App
import com.torberix.qib.MainActivity
import com.torberix.qib.R
import java.time.Instant
import java.time.ZonedDateTime
import com.mapbox.turf.TurfMeasurement
import timber.log.Timber

class PositionService : Service() {

    /**
     * Assigned in onCreate.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * onDestroy unregisters locationCallback only when this is true, then clears it.
     */
    var tracking = false

    private lateinit var notificationManager: NotificationManager
    /**
     * Both startForeground and the later notify calls use this id, so each update replaces the
     * foreground notification rather than adding a new one.
     */
    private val notificationId = 12345673
    /**
     * Assigned in onCreate. On Android O and above it holds the id of the channel created there.
     */
    private lateinit var channelId: String

    /**
     * Observers get a location before the first real fix, and the first fix is compared against
     * this starting value.
     */
    var lastLocation = MutableLiveData<Location>(Location("hamburg").apply {
        longitude = 9.9958
        latitude = 53.5527
    })

    /**
     * Holds the recorded route in order. The same list is changed in place and then reassigned, so
     * observers are notified.
     */
    var routePoints = MutableLiveData<ArrayList<Point>>(arrayListOf())

    lateinit var positionDao: PositionDao
    
    inner class LocalBinder : Binder() {
        fun getService(): PositionService = this@PositionService
    }

    /**
     * Every bind returns this same instance.
     */
    private val binder = LocalBinder()

    /**
     * Skips null results and fixes whose longitude and latitude equal the last published ones, so
     * a change in altitude or accuracy alone is ignored.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            val lastLocation = locationResult?.lastLocation
            if (lastLocation != null && (lastLocation.longitude != this@PositionService.lastLocation.value?.longitude || lastLocation.latitude != this@PositionService.lastLocation.value?.latitude)) {
                Timber.d("LocationChanged: ${lastLocation.longitude} ${lastLocation.latitude}")
                this@PositionService.lastLocation.value = lastLocation
                // notificationManager is only initialised on Android O and above, so the bearing
                // notification is posted only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val lng = lastLocation.longitude
                    val lat = lastLocation.latitude
                    val alt = lastLocation.altitude
                    val pos = Point.fromLngLat(lng, lat)
                    // Turf gives the bearing from the current point to App.meccaPoint in degrees,
                    // from -180 to 180.
                    val angle = TurfMeasurement.bearing(pos, App.meccaPoint)
                    // Shows the angle with one decimal, the coordinates with five and the altitude
                    // rounded to whole metres, each formatted with the default locale.
                    notificationManager.notify(
                        notificationId,
                        Notification.Builder(this@PositionService, channelId)
                            .setContentTitle("Qibla: ${String.format("%.1f", angle)}°")
                            .setContentText("N ${String.format("%.5f", lat)}° E ${String.format("%.5f", lng)}° H ${String.format("%.0f", alt)}m")
                            .setSmallIcon(R.drawable.ic_qibla)
                            .setContentIntent(
                                PendingIntent.getActivity(
                                    this@PositionService,
                                    0,
                                    Intent(this@PositionService, MainActivity::class.java),
                                    DEFAULT_FLAGS
                                )
                            )
                            .build()
                    )
                }

                val nextPoint = Point.fromLngLat(lastLocation.longitude, lastLocation.latitude)
                // A null route value is treated as an empty list.
                val points = routePoints.value ?: arrayListOf()
                // The first point is always recorded. After that, with an accuracy of 5 m the
                // threshold is 15 m, so a fix 12 m from the last point updates lastLocation but is
                // not added to the route or stored.
                if (points.isNotEmpty()) {
                    // Only record a new point once it is clearly beyond the location's accuracy
                    if (TurfMeasurement.distance(points.last(), nextPoint, "meters") > 3 * lastLocation.accuracy) {
                        points.add(nextPoint)
                        // LiveData.setValue must run on the main thread, so this callback has to
                        // be delivered there.
                        routePoints.value = points
                        insertLocation(lastLocation)
                    }
                } else {
                    points.add(nextPoint)
                    routePoints.value = points
                    insertLocation(lastLocation)
                }
            }
        }
    }

    /**
     * Runs the insert on the calling thread and discards the returned id.
     */
    private fun insertLocation(lastLocation: Location) {
        // The timestamp is the fix time in epoch milliseconds, converted to App.zoneId.
        positionDao.insertAndReturnId(
            Position(
                0,
                ZonedDateTime.ofInstant(
                    Instant.ofEpochMilli(lastLocation.time),
                    App.zoneId
                ),
                lastLocation.latitude,
                lastLocation.longitude
            )
        )
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        // Gives channelId a value before the builder below uses it, including on versions below O
        // where no channel is created.
        channelId = ""
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this@PositionService)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val id = "positionService"
            val name: CharSequence = "Position Service"
            val importance = NotificationManager.IMPORTANCE_NONE
            val mChannel = NotificationChannel(id, name, importance)
            mChannel.lightColor = Color.BLUE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
            channelId = id
        }
        val builder = NotificationCompat.Builder(this@PositionService, channelId)
        // This title stays until the first changed fix replaces the notification, which happens
        // only on Android O and above.
        builder.setContentTitle("Standort nicht ermittelt")
        builder.setSmallIcon(R.drawable.ic_qibla)
        builder.setContentIntent(PendingIntent.getActivity(
            this@PositionService, 0,
            Intent(this@PositionService, MainActivity::class.java), DEFAULT_FLAGS
        ))
        val notification: Notification = builder.build()
        // Promotes the service to the foreground under notificationId, the same id that later
        // updates reuse.
        startForeground(notificationId, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (tracking) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            tracking = false
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_NOT_STICKY tells the system not to recreate the service if it is killed after this
        // start.
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
