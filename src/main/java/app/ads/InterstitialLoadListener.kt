package app.ads

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.LinearLayout
import com.adcolony.sdk.a_2
import com.adcolony.sdk.f_2
import com.adcolony.sdk.r0_2
import com.torberix.qib.MainActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import org.json.JSONArray
import org.json.JSONObject
import t1.g_2
import t1.h_2
import app.bridge.b1_2
import app.bridge.c_2
import app.bridge.d_2
import app.bridge.e_2

/**
 * When the AdMob interstitial fails to load, this configures AdColony and requests its banner. A
 * successful load is only reported.
 */
class InterstitialLoadListener(
    private val activity: MainActivity,
    adMobIntAdUnitId: String,
    private val displayAdStartTime: Long
) : u3.b_2() {

    override fun a(error: m3.i_2) {
        val log = hc.a_2.a
        log.f("adMob (Interstitial) cannot load... ${activity.logTag}, Error: $error")
        activity.sendAdEvent(activity.adMobProvider, activity.adMobAccountId, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "error_load_interstitial", displayAdStartTime, error.toString(), error.a.toString())
        // SHOW COLONY ZONE!!!!
        log.f("adMob ---> adColony start ...")
        log.f("adMob ---> AdColony... initColonySdk")
        val appOptions = h_2(5)
        r0_2.k(appOptions.e_4 as JSONObject, "keep_screen_on", true)
        log.f("adMob ---> AdColony... appOptions: $appOptions")
        // Copied because the checks below sort zoneIds in place, which would otherwise reorder the
        // shared adColonyZoneIds.
        val zoneIds = MainActivity.adColonyZoneIds.copyOf()

        // Configure AdColony with the app id and zone ids, then store them in the AppInfo file
        run configure@{
            // A true result aborts with the five-second retry message.
            if (b1_2.a(0, null)) {
                g_2.a(0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false)
                return@configure
            }
            // Falls back to f_2.a when activity.application is null. With neither context,
            // configuration is skipped.
            var context: Context? = activity.application
            if (context == null) {
                context = f_2.a
            }
            if (context == null) {
                g_2.a(0, 1, "Ignoring call to AdColony.configure() as the provided Activity or Application context is null and we do not currently hold a reference to either for our use.", false)
                return@configure
            }
            // Looper.prepare() throws on a thread that already has a looper, hence the check.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            // An already configured, non-reconfigurable SDK is reconfigured only for the same app
            // id with a different zone id set.
            if (f_2.f() && !(f_2.d().o().e_4 as JSONObject).optBoolean("reconfigurable")) {
                val controller = f_2.d()
                if (controller.o().a() != "YOUR_ADCOLONY_APP_ID") {
                    g_2.a(0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false)
                    return@configure
                }
                val previousZoneIds = controller.o().c as Array<String>?
                val sameZoneIds = if (previousZoneIds != null && zoneIds.size == previousZoneIds.size) {
                    // Sorting both makes the match order-independent: [b, a] equals [a, b].
                    Arrays.sort(zoneIds)
                    Arrays.sort(previousZoneIds)
                    Arrays.equals(zoneIds, previousZoneIds)
                } else {
                    false
                }
                if (sameZoneIds) {
                    g_2.a(0, 1, "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.", false)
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
                g_2.a(0, 0, "AdColony.configure() called with an empty app or zone id String.", false)
                return@configure
            }
            // The banner request below checks this flag to decide whether to send a request.
            f_2.c = true
            appOptions.b("YOUR_ADCOLONY_APP_ID")
            appOptions.c(zoneIds)
            f_2.b(context, appOptions, false)
            val appInfoPath = f_2.d().q().b() + "/adc3/AppInfo"
            var appInfo = JSONObject()
            // A missing AppInfo file counts as an empty object, so the else branch writes a fresh
            // list.
            if (File(appInfoPath).exists()) {
                appInfo = r0_2.m(appInfoPath)
            }
            val newAppInfo = JSONObject()
            // For the same app id, new zone ids are appended without duplicates, e.g. stored [z1]
            // plus [z1, z2] gives [z1, z2]. For any other app id the list is replaced.
            if (appInfo.optString("appId") == "YOUR_ADCOLONY_APP_ID") {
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
                r0_2.f(newAppInfo, "zoneIds", storedZoneIds)
                r0_2.e(newAppInfo, "appId", "YOUR_ADCOLONY_APP_ID")
            } else {
                val storedZoneIds = JSONArray()
                for (zoneId in zoneIds) {
                    storedZoneIds.put(zoneId)
                }
                r0_2.f(newAppInfo, "zoneIds", storedZoneIds)
                r0_2.e(newAppInfo, "appId", "YOUR_ADCOLONY_APP_ID")
            }
            r0_2.o(newAppInfo, appInfoPath)
        }

        log.f("adMob ---> AdColony... configured with APP_ID: YOUR_ADCOLONY_APP_ID, AD_UNIT_Zone_Ids: ${MainActivity.adColonyZoneIds}")
        log.f("adMob ---> AdColony... initBannerAd")
        val binding = activity.binding!!
        activity.bannerLayout = binding.e as LinearLayout
        val bannerListener = AdColonyBannerListener(activity, displayAdStartTime)
        val adOptions = d_2()
        log.f("adMob ---> AdColony... Request Ad with: BANNER_ZONE_ID: YOUR_ADCOLONY_ZONE_ID, adOptions: $adOptions, bannerListener: $bannerListener")
        val adSize = e_2.a
        // If configure returned early, f_2.c is still false, so no request is sent and a_2.b gets
        // the listener.
        if (!f_2.c) {
            g_2.a(0, 1, "Ignoring call to requestAdView as AdColony has not yet been configured.", false)
            a_2.b(bannerListener, "YOUR_ADCOLONY_ZONE_ID")
        } else {
            val bundle = Bundle()
            bundle.putString("zone_id", "YOUR_ADCOLONY_ZONE_ID")
            if (b1_2.a(1, bundle)) {
                a_2.b(bannerListener, "YOUR_ADCOLONY_ZONE_ID")
            } else {
                val adRequest = c_2(bannerListener, "YOUR_ADCOLONY_ZONE_ID", adSize, adOptions)
                try {
                    // A rejected task falls back to the same a_2.b call as the other refusal
                    // paths.
                    a_2.a.execute(adRequest)
                } catch (e: RejectedExecutionException) {
                    a_2.b(bannerListener, "YOUR_ADCOLONY_ZONE_ID")
                }
            }
        }
    }

    override fun b(o: Any?) {
        // Throws ClassCastException if the loaded object is not a u3.a_2.
        val interstitialAd = (o as u3.a_2)
        hc.a_2.a.f("adMob (Interstitial) ${activity.logTag}, 'Ad was loaded.'")
        activity.sendAdEvent(activity.adMobProvider, activity.adMobAccountId, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "load_interstitial", displayAdStartTime, activity.successBody, activity.statusCode200)
    }
}
