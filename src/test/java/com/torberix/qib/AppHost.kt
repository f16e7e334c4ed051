/*
 * Shared setup for the app tests, used in order: startBackend when a test needs the backend,
 * launch for each MainActivity, and idle to drain the main looper. The API host reaches the app
 * through a JVM system property, so once set it stays set for later tests in the same process.
 */
package com.torberix.qib

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.squareup.picasso.Picasso
import com.torberix.qib.service.PositionService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does what the device does for the app under Robolectric: the backend on localhost, the bound
 * position service, Picasso's context, and the launch of MainActivity.
 */
object AppHost {
    fun startBackend(): BackendServer {
        // The server is started on port 0, and the address actually used is read back through
        // baseUrl.
        val backend = BackendServer.start(0)
        System.setProperty("qib.apiHost", backend.baseUrl())
        return backend
    }

    fun launch(): ActivityController<MainActivity> {
        // A test that starts no backend sends to a stopped one on this machine, never to the code's host.
        if (System.getProperty("qib.apiHost") == null) startBackend().stop()
        val app = RuntimeEnvironment.getApplication()
        // A real PositionService instance is created and its binder registered, so the activity's
        // bindService connects to it.
        val service = Robolectric.buildService(PositionService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PositionService::class.java),
            service.onBind(Intent(app, PositionService::class.java))
        )
        // On a device Picasso's own content provider hands it the context at start.
        try { Picasso.setSingletonInstance(Picasso.Builder(app).build()) } catch (e: IllegalStateException) {}
        // By this point Picasso has a singleton. setSingletonInstance throws IllegalStateException
        // once one exists, as on every launch after the first in a process, and the catch keeps
        // the existing one.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // setup brings the activity to resumed; idle then runs what it posted to the main looper
        // while starting.
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
