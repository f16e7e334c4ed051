/*
 * Handles the AdMob interstitial load result and starts the fallback chain. A failed load is
 * reported and then an AdColony banner is requested, whose listener can in turn fall back to
 * Facebook. A successful load is only reported. Both outcomes go through MainActivity.sendAdEvent
 * with the same displayAdStartTime, which is also passed on to AdColonyBannerListener, so every
 * event of one display attempt shares that timestamp.
 */
package app.ads

import android.widget.LinearLayout
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAppOptions
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.torberix.qib.MainActivity
import timber.log.Timber

class InterstitialLoadListener(
    private val activity: MainActivity,
    adMobIntAdUnitId: String,
    private val displayAdStartTime: Long
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        Timber.i("adMob (Interstitial) cannot load... ${activity.logTag}, Error: $error")
        // The error code, as text, is sent as the status and the error's string form as the body.
        MainActivity.sendAdEvent(activity, activity.adMobProvider, activity.adMobAccountId, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "error_load_interstitial", displayAdStartTime, error.toString(), error.code.toString())
        // SHOW COLONY ZONE!!!!
        Timber.i("adMob ---> adColony start ...")
        Timber.i("adMob ---> AdColony... initColonySdk")
        val appOptions = AdColonyAppOptions().setKeepScreenOn(true)
        Timber.i("adMob ---> AdColony... appOptions: $appOptions")
        // Configure AdColony with the app id and zone ids
        AdColony.configure(activity.application, appOptions, "YOUR_ADCOLONY_APP_ID", *MainActivity.AD_COLONY_ZONE_IDS)

        Timber.i("adMob ---> AdColony... configured with APP_ID: YOUR_ADCOLONY_APP_ID, AD_UNIT_Zone_Ids: ${MainActivity.AD_COLONY_ZONE_IDS}")
        Timber.i("adMob ---> AdColony... initBannerAd")
        val binding = activity.binding!!
        // bannerLayout must be set before the request because AdColonyBannerListener dereferences
        // it with !!; a null binding, or a bannerConatiner that is not a LinearLayout, throws
        // here.
        activity.bannerLayout = binding.bannerConatiner as LinearLayout
        val bannerListener = AdColonyBannerListener(activity, displayAdStartTime)
        val adOptions = AdColonyAdOptions()
        Timber.i("adMob ---> AdColony... Request Ad with: BANNER_ZONE_ID: YOUR_ADCOLONY_ZONE_ID, adOptions: $adOptions, bannerListener: $bannerListener")
        // The request completes later through bannerListener's fill or no-fill callback.
        AdColony.requestAdView("YOUR_ADCOLONY_ZONE_ID", bannerListener, AdColonyAdSize.BANNER, adOptions)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        Timber.i("adMob (Interstitial) ${activity.logTag}, 'Ad was loaded.'")
        MainActivity.sendAdEvent(activity, activity.adMobProvider, activity.adMobAccountId, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", "load_interstitial", displayAdStartTime, activity.successBody, activity.statusCode200)
    }
}
