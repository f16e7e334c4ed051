package app.viewmodel.continuations

import app.model.Billing
import app.tasks.SkuDetailsCallback
import app.tasks.SkuQuery
import app.tasks.SkuQueryOutcome
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import kotlinx.coroutines.CompletableDeferred

class SaveBilling(private val purchase: Purchase, val viewModel: BillingViewModel) {
    suspend fun invokeSuspend() {
        // Only the first product id is queried. The same entry is stored as productId below.
        val skuList = listOf(purchase.b()[0])
        val params = SkuQuery().also {
            it.skuType = "inapp"
            it.skuList = ArrayList(skuList)
        }
        // Waits for the asynchronous SKU query to complete.
        val skuDetailsDeferred = CompletableDeferred<SkuQueryOutcome>()
        viewModel.billingClient.b(params, SkuDetailsCallback(skuDetailsDeferred))
        val skuDetailsResult = skuDetailsDeferred.await()
        val skuDetailsList: MutableList<SkuDetails>? = skuDetailsResult.skuDetailsList
        // A null or empty result ends here, with nothing inserted and no sync.
        val skuDetails = (skuDetailsList ?: return).firstOrNull() ?: return

        viewModel.billingDao.insert(
            Billing(
                purchase.c.optString("orderId"),
                productId = purchase.b()[0],
                purchaseTime = Instant.ofEpochMilli(purchase.c.optLong("purchaseTime"))
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                updated = LocalDateTime.now(),
                acknowledged = purchase.c.optBoolean("acknowledged", true),
                autoRenewing = purchase.c.optBoolean("autoRenewing"),
                packageName = purchase.c.optString("packageName"),
                // A raw state of 4 means pending (2), everything else purchased (1).
                purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2,
                signature = purchase.b,
                purchaseToken = purchase.a(),
                originalJson = purchase.a,
                priceCurrencyCode = skuDetails.b.optString("price_currency_code"),
                priceAmountMicros = skuDetails.b.optLong("price_amount_micros"),
                skuType = skuDetails.b()
            )
        )
        // Sync runs only after the row is inserted.
        viewModel.syncTransactions()
    }
}
