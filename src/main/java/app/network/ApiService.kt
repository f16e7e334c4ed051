/*
 * Talks to one JSON API over OkHttp. It uploads log lines, looks up a place and returns its
 * coordinates, and turns reply nodes into Entitlement and UserTransaction objects. Both request
 * methods read the stored user for appInstanceId and build a JSON body that carries the package
 * name. They post it to a path under App.apiHost through createRequestBuilder and block on
 * execute() until the reply arrives. Exceptions from the call and from reading the reply are
 * caught and logged, so callers get false or null rather than a throw. parseEntitlement also saves
 * its result through the entitlement DAO, while parseUserTransaction saves nothing.
 */
package app.network

import android.content.Context
import app.model.Entitlement
import app.model.UserTransaction
import app.db.EntitlementDao
import app.db.PositionDao
import app.db.UserDao
import app.json.ObjectMapperProvider
import app.text.StackTraceFormat
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.mapbox.mapboxsdk.geometry.LatLng
import com.torberix.qib.App
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber
import java.time.ZonedDateTime

/**
 * Only the package name is taken from context, and the context itself is not kept.
 */
class ApiService(
    context: Context,
    val config: EntitlementDao,
    val accountStore: UserDao,
    val positionStore: PositionDao
) {

    /**
     * One client serves every request made by this instance.
     */
    val httpClient = OkHttpClient()
    val jsonMapper: ObjectMapper = ObjectMapperProvider.create()
    val packageName = context.packageName

    /**
     * Returns true only when the reply holds createDateTime, and priority is always sent as
     * verbose.
     */
    fun sendLog(tag: String, message: String) : Boolean {
        val user = accountStore.getUser()
        val appInstanceId = user?.appInstanceId
        // A missing user also lands here through the safe call, and no request is sent.
        if (appInstanceId == null) {
            Timber.e("log ERROR. No appInstanceId found.")
            return false
        }
        // addPathSegments splits on slashes, so this adds three segments after any path already in
        // App.apiHost.
        val url = createRequestBuilder().addPathSegments("app/v1/log").build()

        val requestBody = jsonMapper.createObjectNode()
        requestBody.put("packageName", packageName)
        requestBody.put("appInstanceId", appInstanceId)
        requestBody.put("priority", "verbose")
        requestBody.put("tag", tag)
        requestBody.put("message", message)

        val body = requestBody.toPrettyString().toRequestBody(App.jsonMediaType)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        try {
            // execute() blocks the calling thread, and an HTTP error status does not throw, so an
            // error reply is judged only by the createDateTime check. A reply that is not a JSON
            // object fails the cast and is caught below.
            val response = httpClient.newCall(request).execute()
            val result = jsonMapper.readTree(response.body?.string()) as ObjectNode

            if (result.get("createDateTime") != null) {
                Timber.i(
                    "log OK. createDateTime: ${result.get("createDateTime").asText()}" +
                    ", priority: verbose, tag: $tag, message: $message"
                )
                return true
            }

            // The reply parsed but lacked createDateTime, so this falls through to return false.
            Timber.i("log ERROR. priority: verbose, tag: $tag, message: $message")

        } catch (e: Exception) {
            Timber.e(
                "log ERROR. priority: verbose, tag: $tag, message: $message" +
                ", stackTrace: ${StackTraceFormat.format(e.stackTrace)}"
            )
        }
        return false
    }

    /**
     * Unlike sendLog, this still sends the request when appInstanceId is missing, and Jackson
     * writes that field as JSON null. Returns null unless the reply holds lng.
     */
    fun searchLocation(q: String, bb: String): LatLng? {
        val user = accountStore.getUser()
        var latLng: LatLng? = null
        val id = user?.appInstanceId

        val url = createRequestBuilder().addPathSegments("app/v1/search").build()

        val requestBody = jsonMapper.createObjectNode()
        requestBody.put("packageName", packageName)
        requestBody.put("appInstanceId", id)
        requestBody.put("q", q)
        requestBody.put("bb", bb)

        val body = requestBody.toPrettyString().toRequestBody(App.jsonMediaType)
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        try {

            val response = httpClient.newCall(request).execute()
            val result = jsonMapper.readTree(response.body?.string()) as ObjectNode
            // The lng field decides success. For a reply with lat 52.5 and lng 13.4, the result is
            // LatLng(52.5, 13.4).
            if (result.get("lng") != null) {
                val lat = result.get("lat").asDouble()
                val lng = result.get("lng").asDouble()
                Timber.i("search OK. lat: $lat, lng: $lng")
                latLng = LatLng(lat, lng)
            }
        } catch (e: Exception) {
            // Only the exception message is logged here, without the stack trace.
            Timber.e("search ERROR. message: ${e.message}")
        }
        return latLng
    }

    /**
     * Returns null when the node has no entitlement field. Otherwise it reads that sub-object,
     * taking absent counts as 0, an absent goldYearly as false and absent timestamps as the
     * current time. For an entitlement holding only bundleWayAmount 3, the result has
     * bundleWayAmount 3, every other amount 0 and each Until field set to now.
     */
    fun parseEntitlement(node: ObjectNode): Entitlement? {
        if (node.get("entitlement") == null) {
            return null
        }
        // If entitlement is not a JSON object, this cast throws and the method does not catch it.
        val result = node.get("entitlement") as ObjectNode
        val entitlement = Entitlement()
        entitlement.goldYearly = (if (result.get("goldYearly") == null) false else result.get("goldYearly").asBoolean())
        entitlement.spendengeld1Amount = (if (result.get("spendengeld1Amount") == null) 0 else result.get("spendengeld1Amount").asInt())
        entitlement.spendengeld2Amount = (if (result.get("spendengeld2Amount") == null) 0 else result.get("spendengeld2Amount").asInt())
        entitlement.spendengeld5Amount = (if (result.get("spendengeld5Amount") == null) 0 else result.get("spendengeld5Amount").asInt())
        entitlement.bundleCampingAmount = (if (result.get("bundleCampingAmount") == null) 0 else result.get("bundleCampingAmount").asInt())
        entitlement.bundleWayAmount = (if (result.get("bundleWayAmount") == null) 0 else result.get("bundleWayAmount").asInt())
        entitlement.bundleJourneyAmount = (if (result.get("bundleJourneyAmount") == null) 0 else result.get("bundleJourneyAmount").asInt())
        entitlement.bundleTrafficAmount = (if (result.get("bundleTrafficAmount") == null) 0 else result.get("bundleTrafficAmount").asInt())
        entitlement.bundleRecyclingAmount = (if (result.get("bundleRecyclingAmount") == null) 0 else result.get("bundleRecyclingAmount").asInt())
        // ZonedDateTime.parse needs ISO text with an offset or zone, and any other text throws
        // DateTimeParseException out of this method.
        entitlement.serverDateTime = (if (result.get("serverDateTime") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("serverDateTime").asText()))
        entitlement.bundleCampingUntil = (if (result.get("bundleCampingUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("bundleCampingUntil").asText()))
        entitlement.bundleWayUntil = (if (result.get("bundleWayUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("bundleWayUntil").asText()))
        entitlement.bundleJourneyUntil = (if (result.get("bundleJourneyUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("bundleJourneyUntil").asText()))
        entitlement.bundleTrafficUntil = (if (result.get("bundleTrafficUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("bundleTrafficUntil").asText()))
        entitlement.bundleRecyclingUntil = (if (result.get("bundleRecyclingUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("bundleRecyclingUntil").asText()))
        entitlement.noAdsUntil = (if (result.get("noAdsUntil") == null) ZonedDateTime.now() else ZonedDateTime.parse(result.get("noAdsUntil").asText()))
        // Because the insert runs before the return, every non-null result has already been
        // written.
        config.insert(entitlement)
        return entitlement
    }

    /**
     * Returns null when the reply has no orderId. Missing fields stay null.
     */
    fun parseUserTransaction(node: ObjectNode): UserTransaction? {
        if (node.get("orderId") == null) {
            return null
        }
        val userTransaction = UserTransaction()
        userTransaction.orderId = node.get("orderId").asText()
        // A field present as JSON null yields the text "null" rather than a Kotlin null, because
        // get returns null only for an absent field.
        userTransaction.packageName = node.get("packageName")?.asText()
        userTransaction.appInstanceId = node.get("appInstanceId")?.asText()
        userTransaction.productId = node.get("productId")?.asText()
        userTransaction.purchaseTime = node.get("purchaseTime")?.asText()
        userTransaction.purchaseToken = node.get("purchaseToken")?.asText()
        userTransaction.originalJson = node.get("originalJson")?.asText()
        userTransaction.signature = node.get("signature")?.asText()
        userTransaction.priceCurrencyCode = node.get("priceCurrencyCode")?.asText()
        // asLong gives 0 for text that is not a number instead of throwing.
        userTransaction.priceAmountMicros = node.get("priceAmountMicros")?.asLong()
        userTransaction.skuType = node.get("skuType")?.asText()
        return userTransaction
    }

    /**
     * Callers add path segments. Scheme and host come from App.apiHost.
     */
    fun createRequestBuilder(): HttpUrl.Builder {
        // A new builder on each call keeps segments added for one request out of the next. An
        // App.apiHost that is not an http or https URL makes toHttpUrl throw.
        return App.apiHost.toHttpUrl().newBuilder()
    }
}
