package app.bridge;

import android.widget.FrameLayout;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.AdVideoView;

import java.util.Objects;

import org.json.JSONObject;

public class ModuleBoundsHandler implements MessageHandler {
    public final AdVideoView adView;

    public ModuleBoundsHandler(AdVideoView adView) {
        this.adView = adView;
    }

    @Override
    public void handle(ControllerMessage message) {
        // Bounds are applied only when AdVideoView.matchesMessage accepts the message for this view.
        boolean correctShowTime = AdVideoView.matchesMessage(adView, message);
        if (correctShowTime) {
            AdVideoView self = adView;
            ControllerMessage provided = message;
            Objects.requireNonNull(self);
            JSONObject msg = provided.data;
            // Missing keys read as 0, so a message with only some keys sets the rest to 0.
            self.x = msg.optInt("x");
            self.y = msg.optInt("y");
            self.width = msg.optInt("width");
            self.height = msg.optInt("height");
            // The view must already sit in a FrameLayout. Any other params type throws
            // ClassCastException here.
            FrameLayout.LayoutParams layout_params = (FrameLayout.LayoutParams) self.getLayoutParams();
            layout_params.setMargins(self.x, self.y, 0, 0);
            layout_params.width = self.width;
            layout_params.height = self.height;
            self.setLayoutParams(layout_params);
            if (self.K && self.indicatorView != null) {
                // indicatorView is a square with side l*4, placed at top margin Q.t minus that side. For
                // example, l = 2.5 gives a 10-pixel square at Q.t - 10.
                int size = (int) (self.l * 4);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                layoutParams.setMargins(0, self.Q.t - (int) (self.l * 4), 0, 0);
                layoutParams.gravity = 0;
                self.indicatorView.setLayoutParams(layoutParams);
            }
        }
    }
}
