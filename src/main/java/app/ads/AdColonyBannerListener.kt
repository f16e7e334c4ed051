/*
 * Receives AdColony banner callbacks for one request and reports click, open, fill and no-fill to
 * the backend through MainActivity.sendAdEvent, each tagged with the displayAdStartTime given at
 * construction. A fill puts the banner view into activity.bannerLayout and records it in
 * activity.adColonyView. A no-fill hides the container and hands over to activity.loadFacebookAd.
 * Every method that touches bannerLayout asserts it is non-null, so it must be assigned before the
 * request is made, as InterstitialLoadListener does.
 */
package app.ads

import android.widget.LinearLayout
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.torberix.qib.MainActivity
import timber.log.Timber

/**
 * Handles AdColony banner callbacks. Only a no-fill goes on to load a Facebook ad.
 */
class AdColonyBannerListener(
    private val activity: MainActivity,
    private val displayAdStartTime: Long
) : AdColonyAdViewListener() {

    /**
     * Click and open both report success with successBody and statusCode200, while close and
     * leave-application only log.
     */
    override fun onClicked(adView: AdColonyAdView?) {
        MainActivity.sendAdEvent(
            activity,
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventClick,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
        Timber.i("adMob ---> AdColony... clicked... AdColonyAdView: $adView")
    }

    override fun onClosed(adView: AdColonyAdView?) {
        Timber.i("adMob ---> AdColony... closed... AdColonyAdView: $adView")
    }

    override fun onLeftApplication(adView: AdColonyAdView?) {
        Timber.i("adMob ---> AdColony... leftApplication... AdColonyAdView: $adView")
    }

    override fun onOpened(adView: AdColonyAdView) {
        Timber.i("adMob ---> AdColony... opened... AdColonyAdView: $adView")
        MainActivity.sendAdEvent(
            activity,
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventAdOpened,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
    }

    override fun onRequestFilled(adView: AdColonyAdView?) {
        // Only the view stored from an earlier fill is removed, so the new banner replaces it and
        // any other children of the container stay.
        if (activity.bannerLayout!!.childCount > 0) {
            Timber.i("adMob ---> AdColony... bannerConatiner childCount > 0")
            activity.bannerLayout!!.removeView(activity.adColonyView)
        }
        activity.bannerLayout!!.addView(adView)
        activity.adColonyView = adView
        // A previous no-fill leaves the container INVISIBLE, so a fill has to show it again.
        activity.bannerLayout!!.visibility = LinearLayout.VISIBLE
        Timber.i("adMob ---> AdColony... bannerConatiner addView...bannerConatiner: ${activity.bannerLayout}")
        MainActivity.sendAdEvent(
            activity,
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.eventLoad,
            displayAdStartTime,
            activity.successBody,
            activity.statusCode200
        )
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        Timber.i("adMob ---> AdColony... RequestNotFilled... AdColonyZone: $zone")
        // The zone's string form fills both the body and the status fields of the report.
        MainActivity.sendAdEvent(
            activity,
            activity.adColonyProvider,
            "YOUR_ADCOLONY_APP_ID",
            "YOUR_ADCOLONY_ZONE_ID",
            activity.errorNotFilled,
            displayAdStartTime,
            zone.toString(),
            zone.toString()
        )
        activity.bannerLayout!!.visibility = LinearLayout.INVISIBLE
        // load facebook if colony not filled
        activity.loadFacebookAd(displayAdStartTime)
    }
}
