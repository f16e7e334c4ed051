/*
 * Records one purchase in the local billing table, adding price and type details looked up from
 * the billing client, then triggers a transaction sync. Only the purchase's first SKU is used,
 * both for the lookup and as the stored product id.
 */
package app.viewmodel.continuations

import kotlinx.coroutines.CompletableDeferred
import app.ads.BillingSkus
import app.model.Billing
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.torberix.qib.viewmodel.BillingViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList

class SaveBilling(private val purchase: Purchase, val viewModel: BillingViewModel) {
    suspend fun invokeSuspend() {
        // Ids listed in `goldSubscriptionIds` are queried as subscriptions, all others as one-time
        // products.
        val skuList = listOf(purchase.skus[0])
        val params = SkuDetailsParams.newBuilder()
            .setType(if (skuList[0] in BillingSkus.goldSubscriptionIds) "subs" else "inapp")
            .setSkusList(ArrayList(skuList))
            .build()
        // Waits for the asynchronous SKU query to complete.
        val skuDetailsResult = viewModel.billingClient.querySkuDetails(params)
        val skuDetailsList: List<SkuDetails>? = skuDetailsResult.skuDetailsList
        // If the query returns no list or an empty one, nothing is stored and no sync runs.
        val skuDetails = (skuDetailsList ?: return).firstOrNull() ?: return

        // `purchaseTime` arrives as epoch milliseconds and is stored as local time in the device's
        // default zone.
        viewModel.billingDao.insert(
            Billing(
                purchase.orderId,
                productId = purchase.skus[0],
                purchaseTime = Instant.ofEpochMilli(purchase.purchaseTime)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime(),
                updated = LocalDateTime.now(),
                acknowledged = purchase.isAcknowledged,
                autoRenewing = purchase.isAutoRenewing,
                packageName = purchase.packageName,
                // Pending is 2, everything else purchased (1).
                purchaseState = purchase.purchaseState,
                signature = purchase.signature,
                purchaseToken = purchase.purchaseToken,
                originalJson = purchase.originalJson,
                priceCurrencyCode = skuDetails.priceCurrencyCode,
                priceAmountMicros = skuDetails.priceAmountMicros,
                skuType = skuDetails.type
            )
        )
        viewModel.syncTransactions()
    }
}
