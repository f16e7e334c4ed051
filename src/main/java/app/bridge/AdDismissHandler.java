/*
 * Handles a dismiss message for its own container: drops the ad view from both id maps, releases
 * its player, shuts down its executor and detaches it.
 */
package app.bridge;

import android.view.View;

/**
 * Removes the ad view with the message's id from its container.
 */
public class AdDismissHandler implements MessageHandler {
    public final com.adcolony.sdk.AdContainer container;

    public AdDismissHandler(com.adcolony.sdk.AdContainer container) {
        this.container = container;
    }

    @Override
    public void handle(com.adcolony.sdk.ControllerMessage message) {
        if (container.matchesMessage(message)) {
            int id = message.data.optInt("id");

            View v = container.views.remove(id);
            com.adcolony.sdk.AdVideoView adView = container.videoViews.remove(id);
            // Both removals run before this check, so an id found in only one map still loses that
            // entry, and a miss in either map reports the id and skips the teardown.
            if (v == null || adView == null) {
                com.adcolony.sdk.SdkCore.getController().ads().reportMissing(message.type,
                    "" + id);
                return;
            }

            if (adView.player != null) {
                adView.releasePlayer();
            }
            if (adView.R != null) {
                adView.I = true;
            }

            adView.executor.shutdown();
            container.removeView(adView);
        }
    }
}
