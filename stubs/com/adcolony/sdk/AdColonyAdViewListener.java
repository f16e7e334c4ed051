// Stand-in for AdColony's AdColonyAdViewListener: told whether a banner request was filled and
// what the banner does.
package com.adcolony.sdk;

public abstract class AdColonyAdViewListener {

    public abstract void onRequestFilled(AdColonyAdView adView);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onOpened(AdColonyAdView adView) {
    }

    public void onClosed(AdColonyAdView adView) {
    }

    public void onLeftApplication(AdColonyAdView adView) {
    }

    public void onClicked(AdColonyAdView adView) {
    }
}
