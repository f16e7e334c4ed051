/*
 * Receives Facebook banner callbacks and reports click, load and error to the backend via
 * MainActivity.sendAdEvent under facebookProvider, using the displayAdStartTime of the chain that
 * led here. A load also makes activity.bannerLayout visible again. Impressions are only logged,
 * and an error is reported but this listener starts no further request.
 */
package app.ads

import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.torberix.qib.MainActivity
import timber.log.Timber

class FacebookAdListener(
    private val activity: MainActivity,
    fbBannerId: String,
    fbUnitId: String,
    private val displayAdStartTime: Long
) : AdListener {

    override fun onAdClicked(ad: Ad?) {
        MainActivity.sendAdEvent(activity, activity.facebookProvider, "YOUR_FACEBOOK_APP_ID", "IMG_16_9_APP_INSTALL#YOUR_FACEBOOK_PLACEMENT_ID", activity.eventClick, displayAdStartTime, ad.toString(), activity.statusCode200)
        Timber.i("adMob ---> facebook ad clicked...")
    }

    override fun onAdLoaded(ad: Ad?) {
        MainActivity.sendAdEvent(activity, activity.facebookProvider, "YOUR_FACEBOOK_APP_ID", "IMG_16_9_APP_INSTALL#YOUR_FACEBOOK_PLACEMENT_ID", activity.eventLoad, displayAdStartTime, ad.toString(), activity.statusCode200)
        // The container is INVISIBLE after AdColony's no-fill, so a fill shows it again.
        activity.bannerLayout?.visibility = View.VISIBLE
        Timber.i("adMob ---> facebook ad loaded - can load ad...")
    }

    override fun onError(ad: Ad?, adError: AdError) {
        // The error's string form is the body and its numeric errorCode, as text, is the status,
        // unlike click and load, which send ad.toString() with statusCode200.
        MainActivity.sendAdEvent(activity, activity.facebookProvider, "YOUR_FACEBOOK_APP_ID", "IMG_16_9_APP_INSTALL#YOUR_FACEBOOK_PLACEMENT_ID", activity.eventError, displayAdStartTime, adError.toString(), adError.errorCode.toString())
        Timber.i("adMob ---> facebook ad not loaded - cannot load ad:...")
    }

    override fun onLoggingImpression(ad: Ad?) {
        Timber.i("adMob ---> facebook ad loggingImpression...")
    }
}
