/*
 * Runs when billing setup finishes, as the coroutine body the view model launches from its setup
 * callback. An OK result with a ready client starts SKU-detail queries for in-app products and, if
 * the feature check passes, for subscriptions, each answered by its own PurchaseResponseListener;
 * owned purchases are then loaded. Any other result is only logged.
 */
package com.torberix.qib.viewmodel

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import app.ads.BillingSkus
import app.viewmodel.continuations.PurchaseResponseListener
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Implements a suspending function type, so an instance can be passed directly as the block of
 * launch; the result and model are fixed at construction.
 */
internal class BillingSetupContinuation(private val billingResult: BillingResult, private val model: BillingViewModel)
	: suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		when (billingResult.responseCode) {
			BillingClient.BillingResponseCode.OK -> {
				if (model.billingClient.isReady) {
					val inAppParams = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ArrayList(BillingSkus.qiblaProductIds)).build()
					model.billingClient.querySkuDetailsAsync(inAppParams, PurchaseResponseListener(model, 1))

					// Subscription SKUs are only queried when subscriptions are supported
					// A client that is not ready gives a non-OK result here, so the subscription
					// query is skipped.
					val subscriptionsResult = model.billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
					if (subscriptionsResult.responseCode == BillingClient.BillingResponseCode.OK) {
						val subsParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(ArrayList(BillingSkus.goldSubscriptionIds)).build()
						model.billingClient.querySkuDetailsAsync(subsParams, PurchaseResponseListener(model, 2))
					}
				}
				// Called even when the client is not ready, in which case queryAllPurchases
				// returns at once; the SKU queries above are not awaited, so their details may
				// arrive after the purchases are loaded.
				model.queryAllPurchases()
			}
			BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> Timber.e("onBillingSetupFinished ERROR. Billing unavailable")
			else -> Timber.e("onBillingSetupFinished ERROR. responseCode: ${billingResult.responseCode}")
		}
	}

}
