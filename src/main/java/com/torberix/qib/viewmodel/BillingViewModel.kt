/*
 * Owns the Play Billing client and keeps the SKU details and owned purchases it reports. The init
 * block builds the client and connects. When setup finishes, work passes to
 * BillingSetupContinuation, which queries SKU details and then calls queryAllPurchases. Each
 * non-pending purchase is saved through SaveBilling, then consumed if its first SKU is a listed
 * one-time product and acknowledged otherwise. syncTransactions posts each stored billing row to
 * the server and deletes the rows the server answers with a parsed transaction.
 */
package com.torberix.qib.viewmodel

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.torberix.qib.App
import app.ads.BillingSkus
import app.viewmodel.continuations.PurchaseResponseListener
import app.viewmodel.continuations.QueryPurchases
import app.viewmodel.continuations.SaveBilling
import app.db.BillingDao
import app.model.Billing
import app.model.UserTransaction
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.ApiService
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.nio.charset.Charset
import timber.log.Timber
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class BillingViewModel(application: Application, val billingDao: BillingDao, val mddocModule: ApiService)
	: AndroidViewModel(application) {

	/**
	 * These start as empty lists so they can be read before any query answers; the purchase lists
	 * are later replaced whole, not appended to.
	 */
	var inAppSkuDetails: List<SkuDetails> = mutableListOf()
	var subsSkuDetails: List<SkuDetails> = mutableListOf()
	var inAppPurchases: List<Purchase> = mutableListOf()
	var subsPurchases: List<Purchase> = mutableListOf()
	/** True once a purchase is bought, until the activity has shown the thank-you screen. */
	val purchased = MutableLiveData(false)

	/**
	 * Assigned once in init before the first connection attempt, so startBillingClientConnection
	 * can read isReady.
	 */
	var billingClient: BillingClient

	init {
		// Passed to the builder as the client-wide listener for purchase updates, with 0 here
		// where the SKU queries pass 1 and 2.
		val listener = PurchaseResponseListener(this, 0)
		val context = getApplication<Application>()
		if (context == null)
			throw IllegalArgumentException("Please provide a valid Context.")
		billingClient = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build()
		startBillingClientConnection()
	}

	fun startBillingClientConnection() {
		// A client that is already connected is not started again, so repeat calls are harmless.
		if (billingClient.isReady)
			return

		val listener = object : BillingClientStateListener {
			override fun onBillingServiceDisconnected() {
				Timber.i("onBillingServiceDisconnected")
			}

			override fun onBillingSetupFinished(billingResult: BillingResult) {
				// The continuation runs on the IO dispatcher inside viewModelScope, so the work is
				// cancelled when the model is cleared.
				viewModelScope.launch(Dispatchers.IO, block = BillingSetupContinuation(billingResult, this@BillingViewModel))
			}
		}
		billingClient.startConnection(listener)
	}

	fun checkPurchases() {
		viewModelScope.launch(Dispatchers.IO) { QueryPurchases(this@BillingViewModel).invokeSuspend() }
	}

	/**
	 * Handles every purchase before storing its list, so a stored list reflects purchases already
	 * consumed or acknowledged; in-app purchases are done before subscriptions.
	 */
	suspend fun queryAllPurchases() {
		if (!billingClient.isReady)
			return

		val inAppPurchasesResult = billingClient.queryPurchasesAsync("inapp")
		for (i in inAppPurchasesResult.purchasesList)
			handlePurchase(i)
		inAppPurchases = inAppPurchasesResult.purchasesList

		val subsPurchasesResult = billingClient.queryPurchasesAsync("subs")
		for (i in subsPurchasesResult.purchasesList) {
			handlePurchase(i)
		}
		subsPurchases = subsPurchasesResult.purchasesList
	}

	override fun onCleared() {
		// A closed client refuses to reconnect, so this model must not be reused afterwards.
		billingClient.endConnection()
	}

	suspend fun handlePurchase(purchase: Purchase) {
		// Pending purchases are skipped
		if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
			// The save is launched and not awaited, so it can run alongside the consume or
			// acknowledge below.
			viewModelScope.launch(Dispatchers.IO) { SaveBilling(purchase, this@BillingViewModel).invokeSuspend() }

			// Only the first SKU decides the path: listed one-time products are consumed so they
			// can be bought again, and everything else is acknowledged.
			if (purchase.skus[0] in BillingSkus.qiblaPurchaseIds) {
				val purchaseToken = purchase.purchaseToken
					?: throw IllegalArgumentException("Purchase token must be set")
				val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()

				// Turns the callback-based consumeAsync into a suspension: the listener completes
				// the deferred and await holds this coroutine until then; the result is discarded.
				val deferred = CompletableDeferred<Any?>()
				val listener = ConsumeResponseListener { billingResult, _ -> deferred.complete(billingResult) }
				billingClient.consumeAsync(consumeParams, listener)
				deferred.await()
			} else {
				// Acknowledge the purchase if it hasn't been acknowledged yet
				if (!purchase.isAcknowledged) {
					val purchaseToken = purchase.purchaseToken
						?: throw IllegalArgumentException("Purchase token must be set")
					val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
					// The imported suspend extension waits for the acknowledgement to finish
					// before handlePurchase returns.
					billingClient.acknowledgePurchase(acknowledgePurchaseParams)
				}
			}
		}
	}

	/**
	 * Makes blocking database and network calls on the calling thread, one request per stored row.
	 */
	fun syncTransactions() {
		val billings: List<Billing> = billingDao.getAll()
		for (billing in billings) {
			var ur: UserTransaction? = null
			// Read again for each row; without an app instance id nothing is sent and the row is
			// kept.
			val appInstanceId: String? = mddocModule.accountStore.getUser()?.appInstanceId
			if (appInstanceId == null) {
				Timber.e("userTransaction ERROR. No appInstanceId found.")
			} else {
				// A row without a purchase time is sent with the current time; both are formatted
				// as ISO date-times.
				val purchaseTime = billing.purchaseTime?.format(DateTimeFormatter.ISO_DATE_TIME)
					?: ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
				val objectNode = mddocModule.jsonMapper.createObjectNode()
				objectNode.put("packageName", mddocModule.packageName)
				objectNode.put("appInstanceId", appInstanceId)
				objectNode.put("productId", billing.productId)
				objectNode.put("orderId", billing.orderId)
				objectNode.put("purchaseTime", purchaseTime)
				objectNode.put("purchaseToken", billing.purchaseToken)
				objectNode.put("originalJson", billing.originalJson)
				objectNode.put("signature", billing.signature)
				objectNode.put("priceCurrencyCode", billing.priceCurrencyCode)
				objectNode.put("priceAmountMicros", billing.priceAmountMicros)
				objectNode.put("skuType", billing.skuType)

				val urlBuilder = mddocModule.createRequestBuilder()
				urlBuilder.addPathSegments("app/v1/user-transaction")
				val url = urlBuilder.build()
				val json = objectNode.toPrettyString()

				// Request body with the charset taken from the content type, UTF-8 otherwise
				var contentType = App.jsonMediaType
				var charset: Charset = Charsets.UTF_8
				// For example, application/json with no charset becomes application/json;
				// charset=utf-8 and is encoded as UTF-8, while a type that names a charset keeps
				// it and is encoded with it.
				if (contentType != null) {
					val resolvedCharset = contentType.charset(null)
					if (resolvedCharset == null) {
						contentType = "$contentType; charset=utf-8".toMediaType()
					} else {
						charset = resolvedCharset
					}
				}
				val bytes = json.toByteArray(charset)
				val byteCount = bytes.size
				// Sends the whole array, from offset 0 for byteCount bytes.
				val body = bytes.toRequestBody(contentType, 0, byteCount)

				val requestBuilder = Request.Builder()
				requestBuilder.url(url)
				requestBuilder.post(body)
				val request = requestBuilder.build()
				try {
					// Synchronous call; a network error, unparseable JSON or a root that is not an
					// object throws and is caught below.
					val responseBody = mddocModule.httpClient.newCall(request).execute().body
					val responseJson = responseBody?.string()
					val responseNode = mddocModule.jsonMapper.readTree(responseJson) as ObjectNode
					Timber.i("userTransaction OK. response: " + responseNode.toPrettyString())
					ur = mddocModule.parseUserTransaction(responseNode)
				} catch (e: Exception) {
					Timber.e("userTransaction ERROR. message: " + e.message)
					ur = null
				}
			}
			// Only a parsed transaction counts as success, so rows whose send failed stay stored
			// for a later call.
			if (ur != null) {
				billingDao.delete(billing)
			}
		}
	}
}
