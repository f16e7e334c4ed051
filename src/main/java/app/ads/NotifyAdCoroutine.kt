package app.ads

import com.torberix.qib.App
import com.torberix.qib.MainActivity
import java.nio.charset.Charset
import sb.d0_2
import sb.e0_2
import sb.z_2

/**
 * Posts one ad event to app/v1/notify-ad and only logs the outcome. Failures are never rethrown to
 * the caller.
 */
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
    val appInstanceId = mddocModule.accountStore.currentAccount()?.appInstanceId
    // Without an appInstanceId nothing is sent and success stays false.
    if (appInstanceId == null) {
        hc.a_2.a.c("MddocModule.giveFeedback ---> giveFeedback ERROR. No appInstanceId found.")
    } else {

        val requestJson = mddocModule.jsonMapper.e()
        requestJson.H("packageName", mddocModule.packageName)
        requestJson.H("appInstanceId", appInstanceId)
        requestJson.H("adName", adProvider)
        requestJson.H("notifyType", notifyType)
        requestJson.m.put("timestamp", z2.n_2(timestamp))
        requestJson.H("loadStatus", loadStatus)
        requestJson.H("zoneUnitId", unitId)
        requestJson.H("adAppId", adProviderAccountId)
        requestJson.H("loadJson", loadJson)

        hc.a_2.a.f("MddocModule.notifyAd ---> notifyAd request: ${requestJson.E()}")

        val requestBuilder = mddocModule.createRequestBuilder()
        requestBuilder.a("app/v1/notify-ad")
        val request = requestBuilder.c()
        val json = requestJson.E()

        // Encode the body in the media type's charset; a media type without one gets utf-8 added
        var mediaType: z_2? = App.jsonMediaType
        var charset: Charset = nb.a_2.a
        if (mediaType != null) {
            // A type with no charset, e.g. application/json, gains "; charset=utf-8" and uses the
            // default charset. A type naming its own charset is encoded in it.
            val mediaCharset = mediaType.a(null)
            if (mediaCharset == null) {
                mediaType = a7.y_2.a(mediaType, "; charset=utf-8")
            } else {
                charset = mediaCharset
            }
        }
        val bytes = json.toByteArray(charset)
        val length = bytes.size
        tb.c_2.b(bytes.size.toLong(), 0L, length.toLong())
        val payload = e0_2(bytes, mediaType, length, 0)

        val httpRequestBuilder = d0_2.a_2()
        httpRequestBuilder.h(request)
        httpRequestBuilder.e(payload)
        val httpRequest = httpRequestBuilder.b()

        // Any exception, including a failed cast of the response, is caught and leaves success
        // false.
        try {
            val httpResponse = mddocModule.httpClient.a(httpRequest).f()
            val body = httpResponse.s?.r()
            val responseJson = mddocModule.jsonMapper.f(body) as z2.r_2
            hc.a_2.a.f("MddocModule.notifyAd ---> notifyAd OK. response: ${responseJson.E()}")
            // A missing "success" field makes !! throw, and the catch then leaves success false.
            success = responseJson.m["success"]!!.o()
        } catch (ex: Exception) {
            ex.printStackTrace()
            hc.a_2.a.c("MddocModule.notifyAd ---> notifyAd ERROR. Send failed $Unit, ${ex.message}, $ex")
            ex.printStackTrace()
        }
    }
    hc.a_2.a.f("$timestamp for ad: $adProvider notify success ? $success")
}
