// Stand-in for the Google Mobile Ads SDK's AdSize: a banner size in dp. The anchored adaptive
// banner is as wide as asked and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private static final int ANCHORED_ADAPTIVE_BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50 dp; the Mobile Ads SDK derives the height from the screen.
        return new AdSize(width, ANCHORED_ADAPTIVE_BANNER_HEIGHT);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
