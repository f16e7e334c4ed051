/*
 * Drives the offline-regions screen of MainActivity against the test backend, from an empty list
 * through two downloads, a screen restart, searches, viewing and deleting. Each helper opens one
 * piece of UI and returns what the test checks next: openOffline gives the live OfflineFragment,
 * download fills and confirms the name dialog, and listDialog returns the list dialog or null. The
 * screen is rebuilt on restart, so the fragment variable is reassigned and the map is read through
 * it again. The backend is stopped in finally even when an assertion fails.
 */
package com.torberix.qib

import android.app.AlertDialog
import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.mapboxsdk.geometry.LatLng
import com.torberix.qib.fragment.OfflineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OfflineRegionsTest {

    /**
     * Polls for up to five seconds, idling the app before each check and sleeping 50 ms between
     * tries; it never fails by itself, so the assertion after each call is what reports a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            AppHost.idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /**
     * Fires the offline menu item and returns the primary fragment of the NavHostFragment; the
     * cast fails if any other screen is on top.
     */
    private fun openOffline(activity: MainActivity): OfflineFragment {
        activity.binding!!.navView.menu.performIdentifierAction(R.id.offline, 0)
        AppHost.idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as OfflineFragment
    }

    /**
     * The name dialog is taken to be the latest AlertDialog, with an EditText as its whole view; a
     * blank name such as two spaces is refused by the fragment with a toast.
     */
    private fun download(fragment: OfflineFragment, name: String) {
        fragment.binding.downloadButton.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText(name)
        AppHost.idle()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs only the dialog's click message, so the state while the download runs can be seen.
        shadowOf(Looper.getMainLooper()).runOneTask()
    }

    /**
     * Clearing the shadow's dialog record first makes null mean that the list button opened no
     * dialog, instead of handing back a dialog from an earlier step.
     */
    private fun listDialog(fragment: OfflineFragment): AlertDialog? {
        ShadowAlertDialog.reset()
        fragment.binding.listButton.performClick()
        AppHost.idle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun regionsAreDownloadedListedViewedAndDeleted() {
        val backend = AppHost.startBackend()
        try {
            val controller = AppHost.launch()
            var fragment = openOffline(controller.get())
            val map = fragment.mapboxMap!!
            assertEquals(controller.get().locationViewModel.cameraPosition.target, map.cameraPosition.target)
            // The saved camera (zoom 15) comes in clamped to 12; the zoom buttons step by one.
            assertEquals(12.0, map.cameraPosition.zoom, 0.0)
            fragment.binding.zoomOutButton.performClick()
            assertEquals(11.0, map.cameraPosition.zoom, 0.0)
            fragment.binding.zoomInButton.performClick()
            assertEquals(12.0, map.cameraPosition.zoom, 0.0)

            // Two spaces count as no name: the region_name_required toast appears, the button
            // stays enabled and the list is still empty.
            download(fragment, "  ")
            assertEquals(fragment.getString(R.string.region_name_required), ShadowToast.getTextOfLatestToast())
            assertTrue(fragment.binding.downloadButton.isEnabled)
            assertEquals(null, listDialog(fragment))
            assertEquals(fragment.getString(R.string.no_regions_in_list), ShadowToast.getTextOfLatestToast())

            // The target before the first download, later compared with where View puts the first
            // region.
            val center = map.cameraPosition.target
            download(fragment, "Mecca")
            assertFalse(fragment.binding.downloadButton.isEnabled)
            assertEquals(View.VISIBLE, fragment.binding.progressBar.visibility)
            AppHost.idle()
            assertEquals(fragment.getString(R.string.region_downloaded), ShadowToast.getTextOfLatestToast())
            assertTrue(fragment.binding.downloadButton.isEnabled)
            assertTrue(fragment.binding.listButton.isEnabled)
            assertEquals(View.GONE, fragment.binding.progressBar.visibility)

            // The region outlives a restart of the screen.
            controller.get().onBackPressedDispatcher.onBackPressed()
            AppHost.idle()
            // The old fragment and its map are gone after the back press, so the fragment is
            // looked up again.
            fragment = openOffline(controller.get())

            // Search on the offline screen: a known place moves the camera, an unknown one toasts.
            controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Medina"))
            // The search result arrives asynchronously, so the loop watches for the latitude the
            // "Medina" search should set.
            waitFor { fragment.mapboxMap!!.cameraPosition.target.latitude == 24.4672 }
            assertEquals(LatLng(24.4672, 39.6111), fragment.mapboxMap!!.cameraPosition.target)
            controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Atlantis"))
            // Unlike the other toasts, this text is checked as a literal and not read from
            // resources.
            waitFor { ShadowToast.getTextOfLatestToast() == "Nichts gefunden" }
            assertEquals("Nichts gefunden", ShadowToast.getTextOfLatestToast())

            // A second region over Medina, saved at zoom 11.
            fragment.binding.zoomOutButton.performClick()
            download(fragment, "Medina")
            AppHost.idle()

            // View shows the picked region at the zoom it was saved; the first one is picked at first.
            fun view(dialog: AlertDialog, latitude: Double, longitude: Double, zoom: Double) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                AppHost.idle()
                val camera = fragment.mapboxMap!!.cameraPosition
                assertEquals(latitude, camera.target.latitude, 1e-4)
                assertEquals(longitude, camera.target.longitude, 1e-4)
                assertEquals(zoom, camera.zoom, 0.0)
            }
            var dialog = listDialog(fragment)!!
            assertEquals(listOf("Mecca", "Medina"), shadowOf(dialog).items.map { it.toString() })
            view(dialog, center.latitude, center.longitude, 12.0)
            dialog = listDialog(fragment)!!
            // Picking the second row makes View show Medina at its saved zoom of 11.
            shadowOf(dialog).clickOnItem(1)
            view(dialog, 24.4672, 39.6111, 11.0)

            // The list opens again with the first region checked, and Delete removes that one.
            dialog = listDialog(fragment)!!
            assertEquals(0, dialog.listView.checkedItemPosition)
            // The neutral button is Delete; it removes the checked region, here Mecca at position
            // 0.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            AppHost.idle()
            assertEquals(fragment.getString(R.string.region_deleted), ShadowToast.getTextOfLatestToast())
            dialog = listDialog(fragment)!!
            assertEquals(listOf("Medina"), shadowOf(dialog).items.map { it.toString() })
            // Deleting the last region empties the list, so the list button then opens no dialog
            // and toasts instead.
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            AppHost.idle()
            assertEquals(null, listDialog(fragment))
            assertEquals(fragment.getString(R.string.no_regions_in_list), ShadowToast.getTextOfLatestToast())
        } finally {
            backend.stop()
        }
    }
}
