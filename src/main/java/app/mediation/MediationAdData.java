/*
 * Mutable holder for a native ad's assets and behaviour flags, filled in field by field. Its view
 * tracking methods do nothing unless a subclass overrides them.
 */
package app.mediation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public abstract class MediationAdData {
    public String headline;
    public List<o3.NativeAdImage> images;
    public String body;
    public o3.NativeAdImage icon;
    public String callToAction;
    public String advertiser;
    public String store;
    public String price;
    /**
     * Boxed, so a missing rating can stay null.
     */
    public Double starRating;
    public m3.MediaContent mediaContent;
    public View adChoicesContent;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
    /**
     * Starts as an empty Bundle, so readers need no null check until something replaces it.
     */
    public Bundle extras = new Bundle();
    public Object mappedNativeAd;
    public View mediaView;
    public boolean hasVideoContent;
    public void trackViews(@NonNull View view, @NonNull Map<String, View> clickableAssetViews,
                           @NonNull Map<String, View> nonclickableAssetViews) { }
    public void untrackView(@NonNull View view) { }
}
