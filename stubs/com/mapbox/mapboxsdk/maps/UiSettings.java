// Stand-in for the Mapbox Maps SDK's UiSettings: plain gesture flags (MapView's touch handling reads
// the scroll and zoom flags) and the image of the MapView's compass view.
package com.mapbox.mapboxsdk.maps;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Only stores flags, all true at start; with no zoom setter, unlike the SDK, that flag always
 * stays true.
 */
public final class UiSettings {
    private final ImageView compassView;
    private boolean scrollGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    UiSettings(ImageView compassView) {
        this.compassView = compassView;
    }

    public void setCompassImage(Drawable compass) {
        compassView.setImageDrawable(compass);
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }
}
