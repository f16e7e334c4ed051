/*
 * Checks the shop list and the purchase flow, using test purchases added to BillingClient, while
 * the test backend records transactions. The activity's billingViewModel owns the billing client
 * and billingDao: purchases are consumed or acknowledged, stored as rows and posted to the
 * backend, and a row stays until its post succeeds. shopRows opens the shop and binds every
 * adapter position, held reads what the client still holds, and the finally blocks consume held
 * purchases so later tests start with nothing owned.
 */
package com.torberix.qib

import adapter.ProductAdapter
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppComponent
import app.model.User
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.torberix.qib.fragment.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopTest {

    @Test
    fun theShopListsTheFiveCatalogProductsNoneOwned() {
        val activity = AppHost.launch().get()
        val notOwned = activity.getString(R.string.product_not_owned)
        assertEquals(
            listOf(
                "Qibla for Kim 1" to notOwned, "Qibla for Kim 2" to notOwned, "Qibla for Kim 5" to notOwned,
                "Gold monthly" to notOwned, "Gold yearly" to notOwned
            ),
            shopRows(activity)
        )
    }

    @Test
    fun aPurchaseIsConsumedOrAcknowledgedStoredAndSyncedToTheBackend() {
        // A var because the backend is stopped and a new one started mid-test; finally stops
        // whichever is current.
        var backend = AppHost.startBackend()
        var controller: ActivityController<MainActivity>? = null
        try {
            val app = RuntimeEnvironment.getApplication()
            ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "shop-user"))
            controller = AppHost.launch()
            val model = controller.get().billingViewModel
            // Test purchases are added only once the client reports ready.
            waitFor { model.billingClient.isReady }

            // backend down: the consumable is consumed and stored, its row stays for the next sync
            backend.stop()
            // The last argument is false here and true for the pending purchase in the next test,
            // so this is a completed purchase.
            val coin = BillingClient.addTestPurchase("qibla_fuer_kim_2", BillingClient.SkuType.INAPP, false)
            // Consumed means the client holds no in-app purchase any more while its row is in
            // billingDao.
            waitFor { model.billingDao.getAll().size == 1 && held(model.billingClient, BillingClient.SkuType.INAPP).isEmpty() }
            // Gives any sync attempt time to run and fail, so the row still being there shows it
            // is kept, not merely not yet dropped.
            Thread.sleep(500)
            assertEquals(listOf(coin.orderId), model.billingDao.getAll().map { it.orderId })

            // backend up: the subscription is acknowledged, stored, and both rows are synced and dropped
            backend = AppHost.startBackend()
            val gold = BillingClient.addTestPurchase("gold_monthly", BillingClient.SkuType.SUBS, false)
            // Two transactions: the earlier coin row is sent along with the subscription once the
            // backend is up, and both rows then leave billingDao.
            waitFor { backend.transactions().size == 2 && model.billingDao.getAll().isEmpty() }
            assertTrue(held(model.billingClient, BillingClient.SkuType.SUBS).single().isAcknowledged)
            for (purchase in listOf(coin, gold)) {
                // Each purchase must appear exactly once, matched by orderId, with its first sku
                // as productId, its token and the user's appInstanceId.
                val stored = backend.transactions().single { it["orderId"].asText() == purchase.orderId }
                assertEquals(purchase.skus[0], stored["productId"].asText())
                assertEquals(purchase.purchaseToken, stored["purchaseToken"].asText())
                assertEquals("shop-user", stored["appInstanceId"].asText())
            }

            // on the next start the shop shows the subscription owned
            controller.recreate()
            val activity = controller.get()
            waitFor { activity.billingViewModel.subsPurchases.isNotEmpty() }
            val owned = activity.getString(R.string.product_owned)
            assertEquals(listOf("Gold monthly"), shopRows(activity).filter { it.second == owned }.map { it.first })
        } finally {
            backend.stop()
            // The subscription is not left owned for the other tests.
            controller?.get()?.billingViewModel?.billingClient?.let { client ->
                held(client, BillingClient.SkuType.SUBS).forEach {
                    client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) { _, _ -> }
                }
            }
        }
    }

    @Test
    fun aBoughtPurchaseOpensTheThankYouScreenAndTheShopShowsItOwned() {
        val backend = AppHost.startBackend()
        val app = RuntimeEnvironment.getApplication()
        ((app as App).generatedComponent() as AppComponent).provideUserDao().insert(User(appInstanceId = "thanked-user"))
        val activity = AppHost.launch().get()
        val model = activity.billingViewModel
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        waitFor { model.billingClient.isReady }
        try {
            // a bought purchase: the thank-you screen, whose button leads to the map
            BillingClient.addTestPurchase("gold_yearly", BillingClient.SkuType.SUBS, false)
            // The purchase alone takes the app to the thank-you screen; the test just waits for
            // that destination.
            waitFor { nav.currentDestination!!.id == R.id.thankYouFragment }
            activity.findViewById<View>(R.id.toMap).performClick()
            AppHost.idle()
            assertEquals(R.id.mapFragment, nav.currentDestination!!.id)

            // the shop shows it owned without a restart
            val owned = activity.getString(R.string.product_owned)
            assertEquals(listOf("Gold yearly"), shopRows(activity).filter { it.second == owned }.map { it.first })

            // a pending purchase opens nothing
            BillingClient.addTestPurchase("qibla_fuer_kim_1", BillingClient.SkuType.INAPP, true)
            waitFor { model.inAppPurchases.isNotEmpty() }
            AppHost.idle()
            assertEquals(R.id.shopFragment, nav.currentDestination!!.id)
        } finally {
            backend.stop()
            // No purchase is left held for the other tests.
            for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
                held(model.billingClient, type).forEach {
                    model.billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(it.purchaseToken).build()) { _, _ -> }
                }
            }
        }
    }

    /**
     * Returns just what the listener set before queryPurchasesAsync returned, and an empty list if
     * it had not been called by then.
     */
    private fun held(client: BillingClient, type: String): List<Purchase> {
        var held: List<Purchase> = emptyList()
        client.queryPurchasesAsync(type, PurchasesResponseListener { _, purchases -> held = purchases })
        return held
    }

    private fun shopRows(activity: MainActivity): List<Pair<String, String>> {
        waitFor { activity.billingViewModel.subsSkuDetails.isNotEmpty() }
        activity.binding!!.navView.menu.performIdentifierAction(R.id.appreciation, 0)
        // Advances the main looper by 100 ms so the navigation and the shop's list are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val shop = host.childFragmentManager.primaryNavigationFragment as ShopFragment
        val list = shop.requireView().findViewById<RecyclerView>(R.id.productList)!!
        val adapter = list.adapter as ProductAdapter
        // Each row as the list binds it, also those scrolled out of the small screen.
        return (0 until adapter.itemCount).map { i ->
            val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }
            row.title.text.toString() to row.owned.text.toString()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            AppHost.idle()
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
