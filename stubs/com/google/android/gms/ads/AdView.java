// Stand-in for the Google Mobile Ads SDK's AdView: a banner slot. loadAd answers on the main looper,
// after a network round trip (ANSWER_DELAY_MS), with onAdFailedToLoad (code 3, no fill), or
// onAdLoaded when a test set MobileAds.setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private static final long ANSWER_DELAY_MS = 100;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // No check that ad size and unit id are set; the Mobile Ads SDK's loadAd throws
        // IllegalStateException then.
        boolean fill = MobileAds.isTestFill();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        }, ANSWER_DELAY_MS);
    }
}
