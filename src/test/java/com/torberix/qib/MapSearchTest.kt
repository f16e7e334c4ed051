/*
 * Checks the map's search field. A known place must move the camera and send one request that
 * carries a bounding box around the previous camera target. An unknown word must show a toast, and
 * searching the same word again must send nothing. The test builds the SearchableInfo that the
 * system search manager would return from the manifest's meta-data and sets it on the SearchView.
 * Each submit starts a search intent, which the test delivers back to the activity with newIntent.
 */
package com.torberix.qib

import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppComponent
import app.model.User
import com.torberix.qib.fragment.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class MapSearchTest {

    @Test
    fun searchMovesTheCameraOrShowsNothingFoundAndSendsAQueryOnce() {
        val backend = AppHost.startBackend()
        try {
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "search-user"))
            val controller = AppHost.launch()
            val activity = controller.get()
            val nav = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val fragment = nav.childFragmentManager.primaryNavigationFragment as MapFragment
            // what the system's search manager answers from the manifest's searchable meta-data
            val info = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            // getActivityMetaData is a non-public static method of SearchableInfo, reached by
            // reflection, so invoke is called with a null receiver.
            val read = SearchableInfo::class.java.getDeclaredMethod("getActivityMetaData", Context::class.java, XmlPullParser::class.java, ComponentName::class.java)
            read.isAccessible = true
            val searchable = read.invoke(null, activity, info.loadXmlMetaData(activity.packageManager, "android.app.searchable"), activity.componentName) as SearchableInfo

            // the user opens the search field of menu_search, types and submits
            fun search(query: String): SearchView {
                val searchView = fragment.searchView!!
                searchView.setSearchableInfo(searchable)
                searchView.isIconified = false
                searchView.setQuery(query, true)
                // Submitting starts an activity with the search intent; delivering that intent
                // through newIntent is what makes the activity run the search.
                controller.newIntent(shadowOf(activity).nextStartedActivity)
                AppHost.idle()
                return searchView
            }
            fun waitFor(condition: () -> Boolean) {
                val end = System.currentTimeMillis() + 5000
                while (!condition() && System.currentTimeMillis() < end) { AppHost.idle(); Thread.sleep(50) }
                assertTrue(condition())
            }

            // a known place: one request with the query and the box around the camera, the camera moves there
            val target = fragment.mapboxMap!!.cameraPosition.target
            val searchView = search("Berlin")
            waitFor { fragment.mapboxMap!!.cameraPosition.target.latitude == 52.52 }
            val request = backend.received("app/v1/search").single()
            assertEquals("Berlin", request.get("q").asText())
            // The box is the old target's latitude −0.1 and +0.1, then its longitude −0.1 and
            // +0.1; for example, a target at 0,0 gives "-0.1,0.1,-0.1,0.1".
            assertEquals("${target.latitude - 0.1},${target.latitude + 0.1},${target.longitude - 0.1},${target.longitude + 0.1}", request.get("bb").asText())
            assertEquals(13.405, fragment.mapboxMap!!.cameraPosition.target.longitude, 1e-9)
            // After a hit, the search view collapses back to its icon.
            assertTrue(searchView.isIconified)

            // an unknown word: the toast; the same word again sends no second request
            search("Atlantis")
            waitFor { ShadowToast.getTextOfLatestToast() == "Nichts gefunden" }
            search("Atlantis")
            // A fixed half-second wait gives any duplicate request time to arrive; the recorded
            // queries must still be just the two distinct words.
            Thread.sleep(500)
            AppHost.idle()
            assertEquals(listOf("Berlin", "Atlantis"), backend.searchQueries())
        } finally {
            backend.stop()
        }
    }
}
