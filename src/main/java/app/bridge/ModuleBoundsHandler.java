package app.bridge;

import android.widget.FrameLayout;

import com.adcolony.sdk.AdVideoView;
import com.adcolony.sdk.ControllerMessage;

import org.json.JSONObject;

public class ModuleBoundsHandler implements MessageHandler {
    public final AdVideoView adView;

    public ModuleBoundsHandler(AdVideoView adView) {
        this.adView = adView;
    }

    @Override
    public void handle(ControllerMessage message) {
        // Bounds are applied only when AdVideoView.matchesMessage accepts the message for this view.
        boolean matches = AdVideoView.matchesMessage(adView, message);
        if (matches) {
            JSONObject data = message.data;
            // Missing keys read as 0, so a message with only some keys sets the rest to 0.
            adView.x = data.optInt("x");
            adView.y = data.optInt("y");
            adView.width = data.optInt("width");
            adView.height = data.optInt("height");
            // The view must already sit in a FrameLayout. Any other params type throws
            // ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView.getLayoutParams();
            params.setMargins(adView.x, adView.y, 0, 0);
            params.width = adView.width;
            params.height = adView.height;
            adView.setLayoutParams(params);
            if (adView.K && adView.indicatorView != null) {
                // indicatorView is a square with side l*4, placed at top margin Q.t minus that side. For
                // example, l = 2.5 gives a 10-pixel square at Q.t - 10.
                int size = (int) (adView.l * 4);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                layoutParams.setMargins(0, adView.Q.t - (int) (adView.l * 4), 0, 0);
                layoutParams.gravity = 0;
                adView.indicatorView.setLayoutParams(layoutParams);
            }
        }
    }
}
