package com.torberix.qib.viewmodel

import app.tasks.d0_2
import app.tasks.e_2
import app.tasks.g_2
import app.tasks.i_2
import app.tasks.j_2
import app.tasks.t_2
import app.tasks.v_2
import app.tasks.w_2
import app.tasks.z_2
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.torberix.qib.App
import config.Skus
import continuations.PurchaseResponseListener
import app.viewmodel.continuations.SaveBilling
import app.db.BillingDao
import app.model.Billing
import entity.UserTransaction
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import network.ApiService
import ob.f0_2
import sb.e0_2
import z2.r_2
import java.nio.charset.Charset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class BillingViewModel(application: Application, val billingDao: BillingDao, val mddocModule: ApiService)
	: AndroidViewModel(application) {

	var inAppSkuDetails: List<SkuDetails> = mutableListOf()
	var subsSkuDetails: List<SkuDetails> = mutableListOf()
	var inAppPurchases: List<Purchase> = mutableListOf()
	var subsPurchases: List<Purchase> = mutableListOf()

	var billingClient: BillingClient

	init {
		val listener = PurchaseResponseListener(this, 0)
		val context = getApplication<Application>()
		if (context == null)
			throw IllegalArgumentException("Please provide a valid Context.")
		// The client must be assigned before the connection starts, because
		// startBillingClientConnection reads billingClient on its first line.
		billingClient = BillingClientImpl(null, true, context, listener)
		startBillingClientConnection()
	}

	fun startBillingClientConnection() {
		if (billingClient.isReady)
			return

		val listener = object : g_2 {
			override fun a() {
				hc.a_2.a.f("onBillingServiceDisconnected")
			}

			override fun b(billingResult: i_2) {
				viewModelScope.launch(f0_2.b, block = BillingSetupContinuation(billingResult, this@BillingViewModel))
			}
		}
		val client = billingClient as BillingClientImpl
		if (client.isReady) {
			u4.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.")
			listener.b(w_2.k)
		} else if (client.a == 1) {
			u4.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.")
			listener.b(w_2.d)
		} else if (client.a == 3) {
			u4.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
			listener.b(w_2.l)
		} else {
			// The state is set to connecting before binding, so a second call made while binding
			// is in progress gets the in-progress result and does not bind again.
			client.a = 1
			val broadcastManager = client.d
			val receiver = broadcastManager.m as a2.y_2
			val context = broadcastManager.l as Context
			val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
			// The flag keeps the receiver from being registered twice when setup is retried on the
			// same client.
			if (!receiver.b) {
				context.registerReceiver(receiver.c.m as a2.y_2, filter)
				receiver.b = true
			}
			u4.a_2.e("BillingClient", "Starting in-app billing setup.")
			// The connection is stored before binding so that onCleared can detach it and unbind.
			client.g = v_2(client, listener)
			val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
			intent.setPackage("com.android.vending")
			val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
			if (services != null && services.isNotEmpty()) {
				val serviceInfo: ServiceInfo? = services[0].serviceInfo
				if (serviceInfo != null) {
					val packageName = serviceInfo.packageName
					val name: String? = serviceInfo.name
					// Only a service from the Play Store package is bound. Any other resolved
					// service is reported as unavailable.
					if ("com.android.vending" == packageName && name != null) {
						val component = ComponentName(packageName, name)
						val bindIntent = Intent(intent)
						bindIntent.setComponent(component)
						bindIntent.putExtra("playBillingLibraryVersion", client.b)
						// After a successful bind, the setup result arrives later through the
						// connection, so the listener is not called here.
						if (client.e.bindService(bindIntent, client.g, 1)) {
							u4.a_2.e("BillingClient", "Service was bonded successfully.")
							return
						}
						u4.a_2.f("BillingClient", "Connection to Billing service is blocked.")
					} else {
						u4.a_2.f("BillingClient", "The device doesn't have valid Play Store.")
					}
				}
			}
			// Every failed bind path resets the state to 0, so a later call can try again.
			client.a = 0
			u4.a_2.e("BillingClient", "Billing service unavailable on device.")
			listener.b(w_2.c)
		}
	}

	suspend fun queryAllPurchases() {
		if (!billingClient.isReady)
			return

		// Each purchase is handled, and may wait for its consume or acknowledge, before the list
		// is stored. If handlePurchase throws, the list keeps its old value.
		val inAppPurchasesResult = e_2.a(billingClient, "inapp")
		for (i in inAppPurchasesResult.b)
			handlePurchase(i)
		inAppPurchases = inAppPurchasesResult.b

		val subsPurchasesResult = e_2.a(billingClient, "subs")
		for (i in subsPurchasesResult.b) {
			handlePurchase(i)
		}
		subsPurchases = subsPurchasesResult.b
	}

	override fun onCleared() {
		val client = billingClient as BillingClientImpl
		try {
			client.d.e()
			if (client.g != null) {
				val connection = client.g
				synchronized(connection.a) {
					connection.c = null
					connection.b = true
				}
			}
			if (client.g != null && client.f != null) {
				u4.a_2.e("BillingClient", "Unbinding from service.")
				client.e.unbindService(client.g)
				client.g = null
			}
			client.f = null
			val executor = client.t
			if (executor != null) {
				executor.shutdownNow()
				client.t = null
			}
		} catch (e: Exception) {
			u4.a_2.f("BillingClient", "There was an exception while ending connection: $e")
		} finally {
			// This runs in finally, so the client is marked closed even if teardown throws. A
			// closed client refuses to reconnect, so this model must not be reused afterwards.
			client.a = 3
		}
	}

	suspend fun handlePurchase(purchase: Purchase) {
		// Pending purchases are skipped
		if (purchase.c.optInt("purchaseState", 1) != 4) {
			// Saving runs in its own coroutine and is not awaited, so it is not ordered against
			// the consume below.
			viewModelScope.launch(f0_2.b, block = SaveBilling(purchase, this))

			// Only the first SKU decides whether a purchase is consumed or acknowledged.
			if (purchase.skus[0] in Skus.consumables) {
				val purchaseToken = purchase.purchaseToken
					?: throw IllegalArgumentException("Purchase token must be set")
				val consumeParams = j_2()
				consumeParams.a = purchaseToken

				// Awaiting the callback handles purchases one at a time. A client that is not
				// ready completes the callback at once with an error.
				val deferred = CompletableDeferred<Any?>()
				val listener = a2.d_2(deferred)
				val client = billingClient as BillingClientImpl
				if (!client.isReady) {
					listener.a(w_2.l, consumeParams.a)
				} else if (client.f(z_2(client, consumeParams, listener), 30000L, d0_2(listener, consumeParams), client.c()) == null) {
					listener.a(client.e(), consumeParams.a)
				}
				deferred.await()
			} else {
				// Acknowledge the purchase if it hasn't been acknowledged yet
				if (!purchase.c.optBoolean("acknowledged", true)) {
					val purchaseToken = purchase.purchaseToken
						?: throw IllegalArgumentException("Purchase token must be set")
					val acknowledgePurchaseParams = a2.a_2()
					acknowledgePurchaseParams.a = purchaseToken

					val deferred = CompletableDeferred<i_2>()
					val listener = a2.c_2(deferred)
					val client = billingClient as BillingClientImpl
					if (!client.isReady) {
						deferred.complete(w_2.l)
					} else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
						u4.a_2.f("BillingClient", "Please provide a valid purchase token.")
						deferred.complete(w_2.i)
					} else if (!client.m) {
						deferred.complete(w_2.b)
					} else if (client.f(z_2(client, acknowledgePurchaseParams, listener), 30000L, t_2(listener), client.c()) == null) {
						deferred.complete(client.e())
					}
					deferred.await()
				}
			}
		}
	}

	fun syncTransactions() {
		val billings: List<Billing> = billingDao.getAll()
		for (billing in billings) {
			var ur: UserTransaction? = null
			val appInstanceId: String? = mddocModule.appInstanceDao.get()?.appInstanceId
			if (appInstanceId == null) {
				hc.a_2.a.c("userTransaction ERROR. No appInstanceId found.")
			} else {
				// A row without purchaseTime is sent with the current time.
				val purchaseTime = billing.purchaseTime?.format(DateTimeFormatter.ISO_DATE_TIME)
					?: ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME)
				val objectNode = mddocModule.objectMapper.e()
				objectNode.H("packageName", mddocModule.packageName)
				objectNode.H("appInstanceId", appInstanceId)
				objectNode.H("productId", billing.productId)
				objectNode.H("orderId", billing.orderId)
				objectNode.H("purchaseTime", purchaseTime)
				objectNode.H("purchaseToken", billing.purchaseToken)
				objectNode.H("originalJson", billing.originalJson)
				objectNode.H("signature", billing.signature)
				objectNode.H("priceCurrencyCode", billing.priceCurrencyCode)
				objectNode.G("priceAmountMicros", billing.priceAmountMicros)
				objectNode.H("skuType", billing.skuType)

				val urlBuilder = mddocModule.urlBuilder()
				urlBuilder.a("app/v1/user-transaction")
				val url = urlBuilder.c()
				val json = objectNode.E()

				// Request body with the charset taken from the content type, UTF-8 otherwise
				var contentType = App.mediaType
				var charset: Charset = Charsets.UTF_8
				// A media type with no charset gets "; charset=utf-8" appended, so the header
				// matches the UTF-8 bytes.
				if (contentType != null) {
					val resolvedCharset = contentType.a(null)
					if (resolvedCharset == null) {
						contentType = a7.y_2.a(contentType, "; charset=utf-8")
					} else {
						charset = resolvedCharset
					}
				}
				val bytes = json.toByteArray(charset)
				val byteCount = bytes.size
				tb.c_2.b(bytes.size.toLong(), 0L, byteCount.toLong())
				val body = e0_2(bytes, contentType, byteCount, 0)

				val requestBuilder = sb.d0_2.a_2()
				requestBuilder.h(url)
				requestBuilder.e(body)
				val request = requestBuilder.b()
				try {
					val responseBody = mddocModule.httpClient.a(request).f().s
					val responseJson = responseBody?.r()
					val responseNode = mddocModule.objectMapper.f(responseJson) as r_2
					hc.a_2.a.f("userTransaction OK. response: " + responseNode.E())
					ur = mddocModule.parseUserTransaction(responseNode)
				} catch (e: Exception) {
					hc.a_2.a.c("userTransaction ERROR. message: " + e.message)
					ur = null
				}
			}
			// A row is deleted only when the response parses into a transaction. Failed rows,
			// including those skipped for a missing appInstanceId, stay and are sent again on the
			// next sync.
			if (ur != null) {
				billingDao.delete(billing)
			}
		}
	}
}
