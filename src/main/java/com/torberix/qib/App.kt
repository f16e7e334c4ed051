package com.torberix.qib

import android.util.Log
import app.ads.AppBaseApplication
import com.google.android.gms.location.LocationRequest
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.log.Logger
import java.time.ZoneId
import okhttp3.MediaType.Companion.toMediaType
import timber.log.Timber

class App : AppBaseApplication() {

    companion object {
        /**
         * Fixed zone, independent of the device's time zone setting.
         */
        val zoneId: ZoneId = ZoneId.of("Europe/Berlin")
        /**
         * Scheme and host of every backend URL. The system property qib.apiHost points it at
         * another server; without it the app's own host is used.
         */
        val apiHost: String get() = System.getProperty("qib.apiHost") ?: "https://www.app.example"
        val jsonMediaType = "application/json; charset=utf-8".toMediaType()
        val emailPattern = Regex("^\\S+@\\S+\\.\\S+\${5,100}")
        //longitude first
        val meccaPoint: Point = Point.fromLngLat(39.826206, 21.422487)
        val locationRequest: LocationRequest = LocationRequest().apply {
            setWaitForAccurateLocation(true)
            setInterval(5000) //5 seconds
            // Updates are never delivered more often than every 2 seconds, even when they arrive
            // faster.
            setFastestInterval(2000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    override fun onCreate() {
        super.onCreate()
        //Logging
        Timber.plant(Timber.DebugTree())
        // Mapbox passes only error-level messages to the logger set below.
        Logger.setVerbosity(Log.ERROR)
        Logger.setLoggerDefinition(TimberLogger());
    }
}
