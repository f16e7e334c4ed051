/*
 * Checks that the layers screen stores its checkbox states in the category table and that the map
 * applies them. The test stores a user, launches, and sees the Qibla width icon shown; it then
 * unticks qibla and water and goes back. It reads the category rows, the style's layer
 * visibilities and the icon, and reopens the screen to see the stored ticks restored. The local
 * helpers fetch the primary navigation fragment on every call because each navigation replaces it,
 * so a reference from an earlier screen would be stale.
 */
package com.torberix.qib

import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppComponent
import app.model.User
import com.mapbox.mapboxsdk.style.layers.Property
import com.torberix.qib.fragment.LayersFragment
import com.torberix.qib.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayersTest {

    @Test
    fun untickedLayersAreStoredHiddenOnTheMapAndStayUnticked() {
        val backend = AppHost.startBackend()
        try {
            val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
            component.provideUserDao().insert(User(appInstanceId = "layers-user"))
            val activity = AppHost.launch().get()
            val nav = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            fun map() = nav.childFragmentManager.primaryNavigationFragment as MapFragment
            fun openLayers(): LayersFragment {
                activity.binding!!.navView.menu.performIdentifierAction(R.id.layers, 0)
                AppHost.idle()
                return nav.childFragmentManager.primaryNavigationFragment as LayersFragment
            }
            fun box(f: LayersFragment, id: Int) = f.requireView().findViewById<CheckBox>(id)!!
            // Ticks are always read in the order peak, place of worship, qibla, water.
            fun ticks(f: LayersFragment) =
                listOf(R.id.peakCheckBox, R.id.placeOfWorshipCheckBox, R.id.qiblaCheckBox, R.id.waterCheckBox).map { box(f, it).isChecked }
            assertEquals(View.VISIBLE, map().binding!!.widthIconView.visibility)

            // untick qibla and water, leave the screen
            val layers = openLayers()
            assertEquals(listOf(true, true, true, true), ticks(layers))
            // performClick toggles a CheckBox, so each click turns a ticked box off.
            box(layers, R.id.qiblaCheckBox).performClick()
            box(layers, R.id.waterCheckBox).performClick()
            // Back returns to the map, and the stored rows are read only after this step.
            activity.onBackPressedDispatcher.onBackPressed()
            AppHost.idle()

            val dao = component.provideCategoryDao()
            // Each checkbox has a category row by name; findByName must find all four, and only
            // the two unticked rows are invisible.
            assertEquals(mapOf("peak" to true, "place_of_worship-muslim" to true, "qibla" to false, "water" to false),
                listOf("peak", "place_of_worship-muslim", "qibla", "water").associateWith { dao.findByName(it)!!.visible })

            // back on the map: water layers hidden, the others shown, no Qibla view
            val map = map()
            val style = map.mapboxMap!!.style!!
            for (id in map.layerIds) {
                // Every map layer must have visibility NONE exactly when its id starts with
                // "water"; passing the id as the message names the failing layer.
                assertEquals(id, id.startsWith("water"), style.getLayer(id)!!.visibility.value == Property.NONE)
            }
            // With qibla unticked, widthIconView is GONE where it was VISIBLE at the start.
            assertEquals(View.GONE, map.binding!!.widthIconView.visibility)

            // the screen again shows what was stored
            assertEquals(listOf(true, true, false, false), ticks(openLayers()))
        } finally {
            backend.stop()
        }
    }
}
