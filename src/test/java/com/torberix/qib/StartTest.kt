package com.torberix.qib

import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunOpensWelcomeWhoseButtonLeadsToTheMap() {
        val activity = AppHost.launch().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        assertEquals(R.id.welcomeFragment, nav.currentDestination!!.id)
        activity.findViewById<Button>(R.id.btnToMap).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
    }
}
