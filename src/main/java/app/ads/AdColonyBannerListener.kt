package app.ads

import android.widget.LinearLayout
import com.adcolony.sdk.b_2
import com.adcolony.sdk.e_2
import com.torberix.qib.MainActivity
import app.bridge.f_2

/**
 * Handles AdColony banner callbacks. Both a fill and a no-fill go on to load a Facebook ad.
 */
class AdColonyBannerListener(
    private val activity: MainActivity,
    private val displayAdStartTime: Long
) : f_2() {

    override fun a(adView: b_2?) {
        activity.sendAdEvent(
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventClick,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
        hc.a_2.a.f("adMob ---> AdColony... clicked... AdColonyAdView: $adView")
    }

    override fun b(adView: b_2?) {
        hc.a_2.a.f("adMob ---> AdColony... closed... AdColonyAdView: $adView")
    }

    override fun c(adView: b_2?) {
        hc.a_2.a.f("adMob ---> AdColony... leftApplication... AdColonyAdView: $adView")
    }

    override fun d(ad: b_2) {
        hc.a_2.a.f("adMob ---> AdColony... opened... AdColonyAdView: $ad")
        activity.sendAdEvent(
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventAdOpened,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
    }

    override fun e(adView: b_2?) {
        // bannerLayout must be set before this callback runs, or the !! calls throw. Removing the
        // stored adColonyView first keeps the earlier banner out of the layout.
        if (activity.bannerLayout!!.childCount > 0) {
            hc.a_2.a.f("adMob ---> AdColony... bannerConatiner childCount > 0")
            activity.bannerLayout!!.removeView(activity.adColonyView)
        }
        activity.bannerLayout!!.addView(adView)
        // Stored so the next fill can remove this view.
        activity.adColonyView = adView
        activity.bannerLayout!!.visibility = LinearLayout.VISIBLE
        hc.a_2.a.f("adMob ---> AdColony... bannerConatiner addView...bannerConatiner: ${activity.bannerLayout}")
        activity.sendAdEvent(
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventLoad,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
        activity.loadFacebookAd(displayAdStartTime)
    }

    override fun f(zone: e_2) {
        hc.a_2.a.f("adMob ---> AdColony... RequestNotFilled... AdColonyZone: $zone")
        // No response body or status exists here, so the zone's text fills both fields.
        activity.sendAdEvent(
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.errorNotFilled,
            displayAdStartTime,
            zone.toString(),
            zone.toString()
        )
        // INVISIBLE keeps the banner's layout space, unlike GONE.
        activity.bannerLayout!!.visibility = LinearLayout.INVISIBLE
        // load facebook if colony not filled
        activity.loadFacebookAd(displayAdStartTime)
    }
}
