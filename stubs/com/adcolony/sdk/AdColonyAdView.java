// Stand-in for AdColony's AdColonyAdView: an empty banner view of the requested size.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class AdColonyAdView extends FrameLayout {

    private final String zoneId;
    private boolean destroyed;

    AdColonyAdView(Context context, String zoneId, AdColonyAdSize adSize) {
        super(context);
        this.zoneId = zoneId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
    }

    public String getZoneID() {
        return zoneId;
    }

    /**
     * Here this only marks the view and drops its children; AdColony's destroy also releases the
     * ad.
     */
    public boolean destroy() {
        if (destroyed) {
            return false;
        }
        destroyed = true;
        removeAllViews();
        return true;
    }
}
