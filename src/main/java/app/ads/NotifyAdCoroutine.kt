/*
 * Posts one ad event to the backend's app/v1/notify-ad endpoint as JSON and logs whether the
 * backend answered with success true. The request body combines the caller's provider, ids, event
 * type, timestamp and payload with the package name and the stored user's appInstanceId. Without
 * an appInstanceId nothing is sent. Any exception while sending or reading the reply is logged and
 * leaves success false. The call blocks on OkHttp's execute inside the coroutine.
 */
package app.ads

import com.torberix.qib.App
import com.torberix.qib.MainActivity
import com.fasterxml.jackson.databind.node.ObjectNode
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import java.nio.charset.Charset
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

internal suspend fun MainActivity.notifyAdCoroutine(
    adProvider: String,
    adProviderAccountId: String,
    unitId: String,
    notifyType: String,
    timestamp: Long,
    loadJson: String,
    loadStatus: String
) {
    var success = false
    val appInstanceId = apiService.accountStore.getUser()?.appInstanceId
    // A missing user and a user without an appInstanceId both skip the request, and success stays
    // false.
    if (appInstanceId == null) {
        Timber.e("MddocModule.giveFeedback ---> giveFeedback ERROR. No appInstanceId found.")
    } else {

        val requestJson = apiService.jsonMapper.createObjectNode()
        requestJson.put("packageName", apiService.packageName)
        requestJson.put("appInstanceId", appInstanceId)
        requestJson.put("adName", adProvider)
        requestJson.put("notifyType", notifyType)
        requestJson.put("timestamp", timestamp)
        requestJson.put("loadStatus", loadStatus)
        requestJson.put("zoneUnitId", unitId)
        requestJson.put("adAppId", adProviderAccountId)
        requestJson.put("loadJson", loadJson)

        Timber.i("MddocModule.notifyAd ---> notifyAd request: ${requestJson.toPrettyString()}")

        val requestBuilder = apiService.createRequestBuilder()
        requestBuilder.addPathSegments("app/v1/notify-ad")
        val request = requestBuilder.build()
        val json = requestJson.toPrettyString()

        // Encode the body in the media type's charset; a media type without one gets utf-8 added
        var mediaType: MediaType? = App.jsonMediaType
        var charset: Charset = Charsets.UTF_8
        if (mediaType != null) {
            // For example, "application/json" has no charset, so it becomes "application/json;
            // charset=utf-8" and the bytes are UTF-8. A type that declares another charset keeps
            // it and is encoded in it. A null type sends UTF-8 bytes with no content type.
            val mediaCharset = mediaType.charset(null)
            if (mediaCharset == null) {
                mediaType = "$mediaType; charset=utf-8".toMediaType()
            } else {
                charset = mediaCharset
            }
        }
        val bytes = json.toByteArray(charset)
        val length = bytes.size
        val payload = bytes.toRequestBody(mediaType, 0, length)

        val httpRequestBuilder = Request.Builder()
        httpRequestBuilder.url(request)
        httpRequestBuilder.post(payload)
        val httpRequest = httpRequestBuilder.build()

        try {
            val httpResponse = apiService.httpClient.newCall(httpRequest).execute()
            val body = httpResponse.body?.string()
            // A non-object reply or a missing success field throws, is caught below and leaves
            // success false.
            val responseJson = apiService.jsonMapper.readTree(body) as ObjectNode
            Timber.i("MddocModule.notifyAd ---> notifyAd OK. response: ${responseJson.toPrettyString()}")
            success = responseJson.get("success")!!.asBoolean()
        } catch (ex: Exception) {
            ex.printStackTrace()
            Timber.e("MddocModule.notifyAd ---> notifyAd ERROR. Send failed $Unit, ${ex.message}, $ex")
            ex.printStackTrace()
        }
    }
    Timber.i("$timestamp for ad: $adProvider notify success ? $success")
}
