/*
 * End-to-end test of the app's ad waterfall under Robolectric against the local backend. Each
 * MainActivity launch goes through AdMob banner, AdMob interstitial, AdColony and Facebook in
 * turn, and each outcome is posted to the backend as an ad event. Static test-fill switches decide
 * which network answers with an ad. The tests read those events one at a time, in order, and check
 * which container shows which banner. They also check that a current no-ads entitlement stops all
 * ad loading.
 */
package com.torberix.qib

import android.os.Looper
import android.view.View
import app.ads.AppComponent
import app.model.Entitlement
import app.model.User
import backend.BackendServer
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdView
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.gms.ads.MobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.ZonedDateTime
import com.facebook.ads.AdView as FacebookAdView

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // startBackend also points the app's API host at the server, so it must run before any
        // launch. The user row gives every ad event its appInstanceId.
        backend = AppHost.startBackend()
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        component.provideUserDao().insert(User(appInstanceId = "ads-user"))
    }

    @After
    fun tearDown() {
        // The fill switches are static, so they are reset after every test, including one that
        // fails midway.
        MobileAds.setTestFill(false)
        FacebookAdView.setTestFill(false)
        AdColony.setTestFill(false)
        backend.stop()
    }

    // Each network answers 100 ms after its request: the clock moves on one answer at a time, and
    // only once the event before it reached the backend.
    private fun nextAdEvent(): List<String> {
        // Events already seen are skipped; the first one past this count is the next step of the
        // waterfall. Polling allows about 5 s (100 rounds of 50 ms) because events reach the
        // backend over HTTP from other threads.
        val count = backend.adEvents().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        repeat(100) {
            val events = backend.adEvents()
            if (events.size > count) return fields(events[count])
            Thread.sleep(50)
        }
        throw AssertionError("no ad event after ${backend.adEvents()}")
    }

    private fun fields(e: ObjectNode): List<String> {
        assertEquals("ads-user", e.get("appInstanceId").asText())
        // For adClony the load status is not compared: "-" takes its place in both the actual and
        // the expected lists.
        val status = if (e.get("adName").asText() == "adClony") "-" else e.get("loadStatus").asText()
        // The order of fields is network, notify type, status, app id, then unit or zone id, which
        // is the shape of the expected lists in the tests.
        return listOf(e.get("adName").asText(), e.get("notifyType").asText(), status, e.get("adAppId").asText(), e.get("zoneUnitId").asText())
    }

    @Test
    fun waterfallReportsEveryNoFillInOrderAndShowsAFilledBanner() {
        val adMob = listOf("adMob", "error", "3", "ca-app-pub-0000000000000000~0000000000", "ca-app-pub-3940256099942544/6300978111")
        val interstitial = listOf("adMob", "error_load_interstitial", "3", "ca-app-pub-0000000000000000~0000000000", "YOUR_ADMOB_INTERSTITIAL_UNIT_ID")
        val adColony = listOf("adClony", "error_request_not_filled", "-", "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID")
        val facebook = listOf("adFacebook", "error", "1001", "YOUR_FACEBOOK_APP_ID", "IMG_16_9_APP_INSTALL#YOUR_FACEBOOK_PLACEMENT_ID")

        // every network at no fill
        var activity = AppHost.launch().get()
        // List(4) reads four events one after another, each moving the clock on by 100 ms. With no
        // fill anywhere, the AdMob container stays GONE.
        assertEquals(listOf(adMob, interstitial, adColony, facebook), List(4) { nextAdEvent() })
        assertEquals(View.GONE, activity.binding!!.adViewContainer.visibility)

        // AdMob fills: its load event, and the container shows
        MobileAds.setTestFill(true)
        activity = AppHost.launch().get()
        // drop(3) reuses the app and unit ids from the no-fill entry, so only the name, notify
        // type and status 200 differ.
        assertEquals(listOf("adMob", "load", "200") + adMob.drop(3), nextAdEvent())
        assertEquals(View.VISIBLE, activity.binding!!.adViewContainer.visibility)
        assertTrue(activity.binding!!.adViewContainer.getChildAt(0) is com.google.android.gms.ads.AdView)
        // Each switch is turned off again before the next scenario, except Facebook's, which the
        // AdColony case relies on staying on.
        MobileAds.setTestFill(false)

        // Facebook fills: after the three no-fills, its banner in bannerConatiner and a load event
        FacebookAdView.setTestFill(true)
        activity = AppHost.launch().get()
        // The three earlier networks still report no fill before Facebook's load event arrives.
        assertEquals(listOf(adMob, interstitial, adColony), List(3) { nextAdEvent() })
        assertEquals(listOf("adFacebook", "load", "200") + facebook.drop(3), nextAdEvent())
        var banners = activity.binding!!.bannerConatiner
        // The container may hold other children, so it is enough that any child is a Facebook
        // AdView.
        assertTrue((0 until banners.childCount).any { banners.getChildAt(it) is FacebookAdView })
        assertEquals(View.VISIBLE, banners.visibility)

        // AdColony fills: its banner alone, and Facebook is not asked although it would fill
        AdColony.setTestFill(true)
        activity = AppHost.launch().get()
        // AdColony's load event comes third, after the two AdMob no-fills. noFurtherAdEvent then
        // shows the waterfall stopped before Facebook, although Facebook's fill switch is still
        // on.
        assertEquals(listOf(adMob, interstitial, listOf("adClony", "load", "-") + adColony.drop(3)), List(3) { nextAdEvent() })
        noFurtherAdEvent()
        banners = activity.binding!!.bannerConatiner
        // Unlike the Facebook case, the container must hold exactly one child, the AdColony view.
        assertEquals(listOf(AdColonyAdView::class.java), (0 until banners.childCount).map { banners.getChildAt(it).javaClass })
        assertEquals(View.VISIBLE, banners.visibility)
    }

    @Test
    fun anAdFreeEntitlementLoadsNoAd() {
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as AppComponent
        val now = ZonedDateTime.now()
        // An entitlement with noAdsUntil a year ahead is stored before launch, so the activity
        // finds it at start.
        component.provideFavoriteDao().insert(Entitlement(serverDateTime = now, noAdsUntil = now.plusYears(1)))
        val activity = AppHost.launch().get()
        noFurtherAdEvent()
        // Beyond nothing new arriving during the wait, no ad event may have reached the backend at
        // all since it started.
        assertTrue(backend.adEvents().isEmpty())
        assertEquals(0, activity.binding!!.adViewContainer.childCount)
        assertEquals(0, activity.binding!!.bannerConatiner.childCount)
    }

    /**
     * Moves the main looper on 500 ms and then sleeps 500 ms of real time before comparing counts.
     * It can only show that nothing arrived within that window.
     */
    private fun noFurtherAdEvent() {
        val count = backend.adEvents().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(500)
        assertEquals(count, backend.adEvents().size)
    }
}
