/*
 * Simulates connectivity changes by calling the registered network callbacks and checks what a
 * network-up does. The app must send a ping with device data, store the returned user and
 * entitlement, sync stored purchases, and show news whose OK is remembered; a reconnect must also
 * be logged. Two further tests aim the app at a stopped backend or at an error-answering path and
 * check that nothing is stored. Uncaught exceptions from any thread are collected and asserted
 * empty, so failures on background threads still fail the test.
 */
package com.torberix.qib

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.Billing
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration
import java.time.ZonedDateTime
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class NetworkUpTest {
    /**
     * Synchronized because the handler can be called from background threads while the test thread
     * reads the list.
     */
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun recordCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }

    @Test
    fun networkUpPingsStoresUserAndEntitlementShowsNewsAndSyncsTransactions() {
        val backend = AppHost.startBackend()
        try {
            val activity = AppHost.launch().get()
            // A purchase stored before the network comes up, so the sync after the ping has
            // something to send.
            activity.billingViewModel.billingDao.insert(Billing(orderId = "order-1", productId = "qibla_fuer_kim_1"))
            // Lower bound for the entitlement's server time, taken one second early.
            val before = ZonedDateTime.now().minusSeconds(1)
            network(activity, true)

            // the ping: the advertising id of Play services, language and model; a new user has no ids yet
            waitFor { activity.userDao.getUser()?.appInstanceId != null && newsShown(activity).isNotEmpty() }
            val ping = backend.received("app/v1/ping").single()
            assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(activity).id, ping["advertisingId"].asText())
            assertEquals(android.os.Build.MODEL, ping["model"].asText())
            assertEquals(java.util.Locale.getDefault().language, ping["language"].asText())
            // A new install has no stored user, so newsId, feedbackId and appInstanceId are sent
            // as JSON nulls.
            assertTrue(ping["newsId"].isNull && ping["feedbackId"].isNull && ping["appInstanceId"].isNull)

            // the backend's appInstanceId and the entitlement's dates are stored
            val user = activity.userDao.getUser()!!
            assertEquals(backend.users().single()["appInstanceId"].asText(), user.appInstanceId)
            val entitlement = activity.entitlementDao.getEntitlement()!!
            assertTrue(entitlement.serverDateTime!!.isAfter(before) && entitlement.serverDateTime!!.isBefore(ZonedDateTime.now()))
            // noAdsUntil may equal the server time but must not come before it.
            assertTrue(!entitlement.noAdsUntil!!.isBefore(entitlement.serverDateTime))

            // then the stored purchase is synced and its row dropped
            waitFor { activity.billingViewModel.billingDao.getAll().isEmpty() }
            assertEquals("order-1", backend.transactions().single()["orderId"].asText())

            // the news snackbar; its OK stores the news id
            assertEquals(listOf("Offline regions can be downloaded from the menu."), newsShown(activity))
            snackbarAction(activity).performClick()
            // The snackbar's OK stores the id of the news shown, 3 here.
            assertEquals(3L, activity.userDao.getUser()!!.newsId)

            // network down and up: the network-connected log and a ping with the news id; the id stays stored, no news shows
            activity.billingViewModel.billingDao.insert(Billing(orderId = "order-2", productId = "qibla_fuer_kim_2"))
            network(activity, false)
            network(activity, true)
            // The reconnect must produce exactly one log entry and sync the new purchase.
            waitFor { backend.logs().size == 1 && activity.billingViewModel.billingDao.getAll().isEmpty() }
            assertEquals("Network Connected.", backend.logs().single()["message"].asText())
            // The second ping carries the stored news id, and afterwards no news snackbar is
            // visible.
            assertEquals(3L, backend.received("app/v1/ping")[1]["newsId"].asLong())
            assertEquals(3L, activity.userDao.getUser()!!.newsId)
            assertEquals(emptyList<String>(), newsShown(activity))
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun networkUpWithTheBackendDownStoresNothing() {
        val backend = AppHost.startBackend()
        // Stopped before launch, so every call fails; the one-second sleep and idle let failure
        // callbacks land before the checks.
        backend.stop()
        val activity = AppHost.launch().get()
        network(activity, true)
        Thread.sleep(1000)
        AppHost.idle()
        assertNull(activity.userDao.getUser())
        assertNull(activity.entitlementDao.getEntitlement())
        assertEquals(emptyList<String>(), newsShown(activity))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun networkUpWithAnErrorAnswerStoresNoUser() {
        val backend = AppHost.startBackend()
        try {
            // every path under /down answers 404 with a JSON object error body
            System.setProperty("qib.apiHost", backend.baseUrl() + "/down")
            val activity = AppHost.launch().get()
            network(activity, true)
            Thread.sleep(1000)
            AppHost.idle()
            assertNull(activity.userDao.getUser())
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            backend.stop()
        }
    }

    /**
     * Calls onAvailable or onLost on every registered callback with one shadow network of id 1,
     * then idles the main looper.
     */
    private fun network(activity: MainActivity, up: Boolean) {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        for (callback in shadowOf(connectivity).networkCallbacks) {
            if (up) callback.onAvailable(network) else callback.onLost(network)
        }
        AppHost.idle()
    }

    /**
     * Only visible views are walked, and a hidden parent skips its whole subtree, so hidden
     * snackbars are not counted.
     */
    private fun newsShown(activity: MainActivity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view.id == MaterialR.id.snackbar_text) texts.add((view as TextView).text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return texts
    }

    private fun snackbarAction(activity: MainActivity): View = activity.window.decorView.findViewById<View>(MaterialR.id.snackbar_action)!!

    /**
     * Each round advances the main looper's clock by 50 ms so delayed posts become due, then
     * sleeps so background threads progress; it asserts once more after 5 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
