// Stand-in for Play Billing's billing-ktx extensions: suspend wrappers around the client's
// callback calls, and the result classes they return.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/**
 * Not cancellable while waiting, since suspendCoroutine is used; billing-ktx awaits a
 * CompletableDeferred, which stops on cancellation.
 */
suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    suspendCoroutine { continuation ->
        queryPurchasesAsync(skuType, PurchasesResponseListener { billingResult, purchases ->
            continuation.resume(PurchasesResult(billingResult, purchases))
        })
    }

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { continuation ->
        querySkuDetailsAsync(params, SkuDetailsResponseListener { billingResult, skuDetailsList ->
            continuation.resume(SkuDetailsResult(billingResult, skuDetailsList))
        })
    }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { continuation ->
        acknowledgePurchase(params, AcknowledgePurchaseResponseListener { billingResult ->
            continuation.resume(billingResult)
        })
    }
