/*
 * Shows or hides an AdVideoView when the controller asks, and mirrors the change on its
 * indicatorView when that applies. AdVideoView.matchesMessage decides whether a message is meant
 * for this view, and any other message leaves both views untouched.
 */
package app.bridge;

import android.view.View;

import com.adcolony.sdk.AdVideoView;
import com.adcolony.sdk.ControllerMessage;

public class VideoVisibilityHandler implements MessageHandler {
    public final AdVideoView adView;

    public VideoVisibilityHandler(AdVideoView adView) {
        this.adView = adView;
    }

    @Override
    public void handle(ControllerMessage message) {
        boolean matches = AdVideoView.matchesMessage(adView, message);
        if (matches) {
            // A missing visible key reads as false and hides the view.
            boolean visible = message.data.optBoolean("visible");
            if (visible) {
                // indicatorView follows the view's state only when K is set and indicatorView
                // exists.
                adView.setVisibility(View.VISIBLE);
                if (adView.K && adView.indicatorView != null) {
                    adView.indicatorView.setVisibility(View.VISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the view's space in the layout, so showing it
                // again does not shift its neighbours.
                adView.setVisibility(View.INVISIBLE);
                if (adView.K && adView.indicatorView != null) {
                    adView.indicatorView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
