/*
 * Opens the help screen from the drawer and checks it against string resources, then navigates
 * straight to the thank-you screen and checks that its button returns to the map. The help
 * fragment's view tree is flattened with views so texts and images are compared in layout order.
 */
package com.torberix.qib

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.navigation.fragment.NavHostFragment
import com.torberix.qib.fragment.HelpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @Test
    fun helpShowsItsTextsAndImagesAndThankYouLeadsToTheMap() {
        val activity = AppHost.launch().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController
        activity.binding!!.drawerLayout.openDrawer(GravityCompat.START, false)
        activity.binding!!.navView.menu.performIdentifierAction(R.id.help, 0)
        AppHost.idle()
        assertEquals(R.id.helpFragment, nav.currentDestination!!.id)
        val help = views((host.childFragmentManager.primaryNavigationFragment as HelpFragment).requireView())
        // Resources help_text_1 to help_text_44 are looked up by name; every TextView on the
        // screen must show them in exactly this order, with no other text in between.
        val expected = (1..44).map { activity.getString(activity.resources.getIdentifier("help_text_$it", "string", activity.packageName)) }
        assertEquals(expected, help.filterIsInstance<TextView>().map { it.text.toString() })
        val images = help.filterIsInstance<ImageView>()
        assertEquals(18, images.size)
        // All 18 images must have a drawable set and be visible.
        assertTrue(images.all { it.drawable != null && it.visibility == View.VISIBLE })

        // nothing in the app leads to the thank-you screen; its button leads to the map
        nav.navigate(R.id.thankYouFragment)
        AppHost.idle()
        // toMap is the thank-you screen's button; after idling, the current destination must be
        // the map.
        activity.findViewById<Button>(R.id.toMap).performClick()
        AppHost.idle()
        assertEquals(R.id.mapFragment, nav.currentDestination!!.id)
    }

    /**
     * Depth-first pre-order list of the view and everything below it.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
