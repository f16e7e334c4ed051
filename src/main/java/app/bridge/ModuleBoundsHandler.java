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
        // Bounds are applied only when AdVideoView.a accepts the message for this view.
        boolean correctShowTime = AdVideoView.a(adView, message);
        if (correctShowTime) {
            AdVideoView self = adView;
            ControllerMessage provided = message;
            Objects.requireNonNull(self);
            JSONObject msg = provided.b;
            // Missing keys read as 0, so a message with only some keys sets the rest to 0.
            self.t = msg.optInt("x");
            self.u = msg.optInt("y");
            self.v = msg.optInt("width");
            self.w = msg.optInt("height");
            // The view must already sit in a FrameLayout. Any other params type throws
            // ClassCastException here.
            FrameLayout.LayoutParams layout_params = (FrameLayout.LayoutParams) self.getLayoutParams();
            layout_params.setMargins(self.t, self.u, 0, 0);
            layout_params.width = self.v;
            layout_params.height = self.w;
            self.setLayoutParams(layout_params);
            if (self.K && self.T != null) {
                // T is a square with side l*4, placed at top margin Q.t minus that side. For
                // example, l = 2.5 gives a 10-pixel square at Q.t - 10.
                int size = (int) (self.l * 4);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                layoutParams.setMargins(0, self.Q.t - (int) (self.l * 4), 0, 0);
                layoutParams.gravity = 0;
                self.T.setLayoutParams(layoutParams);
            }
        }
    }
}
