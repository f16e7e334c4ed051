/*
 * Taps map features and checks the bottom sheet and the rating round trip against the local
 * backend. A rating seeded by another user makes the mosque's count start at 1. The test's own
 * vote of 4 stars raises it to 2 and is stored under the user's appInstanceId. It also checks that
 * a tap on empty map sends no rating query, and that a place of worship in the water layer without
 * a religion key still shows its name and type.
 */
package com.torberix.qib

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import app.ads.AppComponent
import app.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.torberix.qib.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FeatureRatingTest {

    @Test
    fun clickOnMosqueShowsItsRowsAndTotalsAndTheVoteIsStored() {
        val backend = AppHost.startBackend()
        try {
            // another user has already given the mosque 2 stars
            val seed = URL(backend.baseUrl() + "/app/v1/add-rating").openConnection() as HttpURLConnection
            seed.requestMethod = "POST"
            seed.doOutput = true
            seed.setRequestProperty("Content-Type", "application/json")
            seed.outputStream.use { it.write("""{"appInstanceId":"other","osmId":"30031","objectType":"node","value":2}""".toByteArray()) }
            assertEquals(200, seed.responseCode)
            val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
            component.provideUserDao().insert(User(appInstanceId = "me"))

            val activity = AppHost.launch().get()
            val map = activity.navHostFragment!!.childFragmentManager.primaryNavigationFragment as MapFragment
            val mapView = map.binding!!.mapView
            val mapboxMap = map.mapboxMap!!
            // The camera centres on the mosque's coordinates at zoom 14, so the projection below
            // gives the on-screen point where it is drawn.
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.5107, 13.3975), 14.0))
            val sheet = activity.binding!!.bottomSheetContent

            val mosque = mapboxMap.projection.toScreenLocation(LatLng(52.5107, 13.3975))
            tap(mapView, mosque.x, mosque.y)
            // The count includes the seeded rating, so 1 means the find-rating answer has arrived
            // and been shown.
            waitFor { texts(sheet).contains("Anzahl Bewertungen: 1") }
            val shown = texts(sheet)
            // Address parts appear as separate texts with their own spacing, such as " 128" and
            // "10965 ". The message prints the whole list on failure.
            assertTrue(shown.toString(), shown.containsAll(listOf("Şehitlik-Moschee", "Columbiadamm", " 128", "10965 ", "Berlin")))
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.state)
            // The request identifies the feature by objectType, here node.
            assertEquals("node", backend.received("app/v1/find-rating").last()["featureIdentifierList"][0]["objectType"].asText())

            find<RatingBar>(sheet).single().rating = 4f
            // Only the button labelled Bewerten is clicked; single fails if there is none or more
            // than one.
            find<Button>(sheet).single { it.text == "Bewerten" }.performClick()
            // The count moving from 1 to 2 shows the vote was stored and the totals were fetched
            // again.
            waitFor { texts(sheet).contains("Anzahl Bewertungen: 2") }
            val vote = backend.ratings().single { it["appInstanceId"].asText() == "me" }
            assertEquals("30031", vote["osmId"].asText())
            assertEquals(4, vote["value"].asInt())

            // a click where nothing is drawn sends no query and shows no feature
            val before = backend.received("app/v1/find-rating").size
            // A point 200 pixels right of the mosque is empty map at this zoom, so the find-rating
            // count must stay the same.
            tap(mapView, mosque.x + 200, mosque.y)
            AppHost.idle()
            assertFalse(texts(sheet).contains("Şehitlik-Moschee"))
            assertEquals(before, backend.received("app/v1/find-rating").size)

            // a holy spring in the water layer: a place of worship with no religion key
            val poi = mapboxMap.style!!.getSourceAs<GeoJsonSource>("poi")!!
            // The existing poi features are kept and one is appended, since setGeoJson replaces
            // the source's whole collection.
            poi.setGeoJson(FeatureCollection.fromFeatures(poi.features + Feature.fromJson(
                """{"type":"Feature","id":"77","geometry":{"type":"Point","coordinates":[13.40,52.52]},"properties":{"layer":"water","@type":"node","name":"Heilige Quelle","amenity":"place_of_worship"}}""")))
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(52.52, 13.40), 14.0))
            val spring = mapboxMap.projection.toScreenLocation(LatLng(52.52, 13.40))
            tap(mapView, spring.x, spring.y)
            // " place_of_worship " with its surrounding spaces is how the amenity shows when the
            // feature has no religion key.
            assertTrue(texts(sheet).containsAll(listOf("Heilige Quelle", " place_of_worship ")))
        } finally {
            backend.stop()
        }
    }

    /**
     * A DOWN at time 0 and an UP 10 ms later at the same point form a tap; idle then lets the
     * map's click handling run.
     */
    private fun tap(view: View, x: Float, y: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        AppHost.idle()
    }

    /**
     * Up to 100 rounds of idle plus a 50 ms sleep, about 5 s. The condition is checked after each
     * idle, and a timeout fails with a message.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            AppHost.idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("condition not met within 5 s")
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private inline fun <reified T : View> find(view: View) = all(view).filterIsInstance<T>()

    /**
     * Buttons are TextViews but are left out, so button labels never count as shown texts.
     */
    private fun texts(view: View) = find<TextView>(view).filter { it !is Button }.map { it.text.toString() }
}
