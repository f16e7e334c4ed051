/*
 * Checks where the app starts: with no user stored, on the welcome screen with the action bar
 * shown, whose button leads to the map; with a stored appInstanceId, directly on the map. The
 * first test also checks that error logs from Mapbox's Logger come out through Timber.
 */
package com.torberix.qib

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import app.model.User
import com.mapbox.mapboxsdk.log.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunOpensWelcomeWhoseButtonLeadsToTheMap() {
        val activity = AppHost.launch().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.welcomeFragment, nav.currentDestination!!.id)
        assertTrue(activity.supportActionBar!!.isShowing)
        activity.findViewById<Button>(R.id.btnToMap).performClick()
        AppHost.idle()
        assertEquals(R.id.mapFragment, nav.currentDestination!!.id)

        // Mapbox's error logs reach Timber through the logger App set up.
        val logged = mutableListOf<String>()
        // Records every message; it is uprooted afterwards so it does not reach other tests.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged.add(message) }
        })
        Logger.e("Mbgl", "style failed")
        // The forwarded message must name the tag as "tag: Mbgl" and carry the original text.
        assertTrue(logged.any { it.contains("tag: Mbgl") && it.contains("style failed") })
        Timber.uprootAll()
    }

    @Test
    fun aUserWithAnAppInstanceIdStartsOnTheMap() {
        val component = (org.robolectric.RuntimeEnvironment.getApplication() as App).generatedComponent() as app.ads.AppComponent
        // A user with an appInstanceId stored before launch is what makes the map the start
        // destination.
        component.provideUserDao().insert(User(appInstanceId = "known"))
        val activity = AppHost.launch().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
    }
}
