// Stand-in for AdColony's AdColony entry point. configure checks the app id and zone ids, keeps
// them in the SDK's options and in its AppInfo file, and marks the SDK configured; requestAdView
// answers, after a network round trip (ANSWER_DELAY_MS), not filled (onRequestNotFilled, on the
// main looper) unless a test's own call to setTestFill(true) sets a fill, then onRequestFilled
// with an empty AdColonyAdView. A request before configure answers not filled.
package com.adcolony.sdk

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import org.json.JSONArray
import org.json.JSONObject
import t1.BannerRequest
import t1.CallThrottle
import t1.SdkLog

object AdColony {
    const val ANSWER_DELAY_MS = 100L

    @Volatile
    @JvmStatic
    var testFill = false
        private set

    /** Test hook: true makes every later banner request filled; false (the default) not filled. */
    @JvmStatic
    fun setTestFill(fill: Boolean) {
        testFill = fill
    }

    @JvmStatic
    fun isConfiguredZone(zoneId: String): Boolean = SdkCore.configured && SdkCore.getController().appOptions()?.zoneIds?.contains(zoneId) == true

    @JvmStatic
    @Synchronized
    fun configure(application: Application?, appOptions: AdColonyAppOptions, appId: String, vararg ids: String): Boolean {
        // Copied because the checks below sort zoneIds in place, which would otherwise reorder the
        // shared adColonyZoneIds.
        val zoneIds = ids.copyOf()

        // Configure AdColony with the app id and zone ids, then store them in the AppInfo file
        run configure@{
            // A true result aborts with the five-second retry message.
            if (CallThrottle.isRefused(0, null)) {
                SdkLog.log(0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false)
                return@configure
            }
            // Falls back to SdkCore.context when the application is null. With neither context,
            // configuration is skipped.
            var context: Context? = application
            if (context == null) {
                context = SdkCore.context
            }
            if (context == null) {
                SdkLog.log(0, 1, "Ignoring call to AdColony.configure() as the provided Activity or Application context is null and we do not currently hold a reference to either for our use.", false)
                return@configure
            }
            // Looper.prepare() throws on a thread that already has a looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // An already configured, non-reconfigurable SDK is reconfigured only for the same app
            // id with a different zone id set.
            if (SdkCore.hasAppOptions() && !SdkCore.getController().appOptions().json.optBoolean("reconfigurable")) {
                val controller = SdkCore.getController()
                if (controller.appOptions().getAppId() != appId) {
                    SdkLog.log(0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false)
                    return@configure
                }
                val previousZoneIds = controller.appOptions().zoneIds
                val sameZoneIds = if (previousZoneIds != null && zoneIds.size == previousZoneIds.size) {
                    // Sorting both makes the match order-independent: [b, a] equals [a, b].
                    Arrays.sort(zoneIds)
                    Arrays.sort(previousZoneIds)
                    Arrays.equals(zoneIds, previousZoneIds)
                } else {
                    false
                }
                if (sameZoneIds) {
                    SdkLog.log(0, 1, "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.", false)
                    return@configure
                }
            }
            val format = SimpleDateFormat("HH:mm:ss:SSS", Locale.US)
            format.format(Date(System.currentTimeMillis()))
            // Aborts only when every zone id is null or empty; one usable id is enough.
            var allEmpty = true
            for (zoneId in zoneIds) {
                if (zoneId != null && zoneId != "") {
                    allEmpty = false
                }
            }
            if (allEmpty) {
                SdkLog.log(0, 0, "AdColony.configure() called with an empty app or zone id String.", false)
                return@configure
            }
            // The banner request below checks this flag to decide whether to send a request.
            SdkCore.configured = true
            appOptions.setAppId(appId)
            appOptions.setZoneIds(zoneIds)
            SdkCore.configure(context, appOptions, false)
            val appInfoPath = SdkCore.getController().storage().path() + "/adc3/AppInfo"
            var appInfo = JSONObject()
            // A missing AppInfo file counts as an empty object, so the else branch writes a fresh
            // list.
            if (File(appInfoPath).exists()) {
                appInfo = JsonUtils.readFile(appInfoPath)
            }
            val newAppInfo = JSONObject()
            // For the same app id, new zone ids are appended without duplicates, e.g. stored [z1]
            // plus [z1, z2] gives [z1, z2]. For any other app id the list is replaced.
            if (appInfo.optString("appId") == appId) {
                val storedZoneIds = appInfo.optJSONArray("zoneIds") ?: JSONArray()
                for (zoneId in zoneIds) {
                    var found = false
                    for (i in 0 until storedZoneIds.length()) {
                        if (storedZoneIds.optString(i) == zoneId) {
                            found = true
                            break
                        }
                    }
                    if (!found) {
                        storedZoneIds.put(zoneId)
                    }
                }
                JsonUtils.put(newAppInfo, "zoneIds", storedZoneIds)
                JsonUtils.put(newAppInfo, "appId", appId)
            } else {
                val storedZoneIds = JSONArray()
                for (zoneId in zoneIds) {
                    storedZoneIds.put(zoneId)
                }
                JsonUtils.put(newAppInfo, "zoneIds", storedZoneIds)
                JsonUtils.put(newAppInfo, "appId", appId)
            }
            JsonUtils.writeFile(newAppInfo, appInfoPath)
        }
        return SdkCore.configured
    }

    @JvmStatic
    fun requestAdView(zoneId: String, bannerListener: AdColonyAdViewListener, adSize: AdColonyAdSize, adOptions: AdColonyAdOptions): Boolean {
        // If configure returned early, SdkCore.configured is still false, so no request is sent and AdViewRequests.answerNotFilled gets
        // the listener.
        if (!SdkCore.configured) {
            SdkLog.log(0, 1, "Ignoring call to requestAdView as AdColony has not yet been configured.", false)
            AdViewRequests.answerNotFilled(bannerListener, zoneId)
        } else {
            val bundle = Bundle()
            bundle.putString("zone_id", zoneId)
            if (CallThrottle.isRefused(1, bundle)) {
                AdViewRequests.answerNotFilled(bannerListener, zoneId)
            } else {
                val adRequest = BannerRequest(bannerListener, zoneId, adSize, adOptions)
                try {
                    // A rejected task falls back to the same AdViewRequests.answerNotFilled call as the other refusal
                    // paths.
                    AdViewRequests.executor.execute(adRequest)
                } catch (e: RejectedExecutionException) {
                    AdViewRequests.answerNotFilled(bannerListener, zoneId)
                }
            }
        }
        return SdkCore.configured
    }
}
