// Stand-in for the Google Mobile Ads SDK's LoadAdError: why an ad request failed (code 3 = no fill).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
