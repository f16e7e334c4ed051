package com.torberix.qib.viewmodel

import app.tasks.i_2
import app.tasks.p_2
import app.tasks.w_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import config.Skus
import continuations.PurchaseResponseListener
import kotlinx.coroutines.CoroutineScope

internal class BillingSetupContinuation(private val billingResult: i_2, private val model: BillingViewModel)
	: suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Only an OK setup result queries SKUs and purchases. Any other code is just logged, and
		// the lists keep their previous values.
		when (billingResult.a) {
			BillingClient.BillingResponseCode.OK -> {
				if (model.billingClient.isReady) {
					val inAppParams = p_2()
					inAppParams.a = "inapp"
					inAppParams.b = ArrayList(Skus.inApp)
					model.billingClient.querySkuDetailsAsync(inAppParams, PurchaseResponseListener(model, 1))

					// Subscription SKUs are only queried when subscriptions are supported
					val client = model.billingClient as BillingClientImpl
					// A client that is not ready gives a non-OK result here, so the subscription
					// query is skipped.
					val subscriptionsResult = if (!client.isReady) w_2.l else if (client.h) w_2.k else w_2.h
					if (subscriptionsResult.a == BillingClient.BillingResponseCode.OK) {
						val subsParams = p_2()
						subsParams.a = "subs"
						subsParams.b = ArrayList(Skus.subs)
						model.billingClient.querySkuDetailsAsync(subsParams, PurchaseResponseListener(model, 2))
					}
				}
				// This runs even when the client is not ready, because queryAllPurchases returns
				// early on its own.
				model.queryAllPurchases()
			}
			BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> hc.a_2.a.c("onBillingSetupFinished ERROR. Billing unavailable")
			else -> hc.a_2.a.c("onBillingSetupFinished ERROR. responseCode: ${billingResult.a}")
		}
	}

}
