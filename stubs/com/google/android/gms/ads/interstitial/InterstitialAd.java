// Stand-in for the Google Mobile Ads SDK's InterstitialAd: load answers on the main looper, after a
// network round trip (ANSWER_DELAY_MS), with onAdFailedToLoad (code 3, no fill), or onAdLoaded with
// an ad when a test set MobileAds.setTestFill(true).
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public abstract class InterstitialAd {
    private static final long ANSWER_DELAY_MS = 100;

    public abstract String getAdUnitId();

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Runs from any thread; the Mobile Ads SDK's load must be called on the main thread and
        // throws otherwise.
        boolean fill = MobileAds.isTestFill();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill) {
                callback.onAdLoaded(new LoadedInterstitialAd(adUnitId));
            } else {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        }, ANSWER_DELAY_MS);
    }

    private static final class LoadedInterstitialAd extends InterstitialAd {
        private final String adUnitId;

        LoadedInterstitialAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }
    }
}
