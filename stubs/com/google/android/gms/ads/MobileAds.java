// Stand-in for the Google Mobile Ads SDK's MobileAds: initialization (reported on the main looper)
// and the request configuration. There is no ad network: every ad request answers no fill
// (LoadAdError code 3, "No fill.").
// Test hook: MobileAds.setTestFill(true) makes AdView.loadAd and InterstitialAd.load deliver an ad
// instead. Default false; only a test's own call sets it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile boolean testFill;
    private static volatile RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    // Test hook: true makes ad requests filled.
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }
}
