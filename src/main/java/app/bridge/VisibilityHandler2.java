package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.AdVideoView;

import java.util.Objects;

public class VisibilityHandler2 implements MessageHandler {
    public final AdVideoView adView;

    public VisibilityHandler2(AdVideoView adView) {
        this.adView = adView;
    }

    @Override
    public void handle(ControllerMessage message) {
        boolean correctShowTime = AdVideoView.a(adView, message);
        if (correctShowTime) {
            AdVideoView self = adView;
            ControllerMessage provided = message;
            Objects.requireNonNull(self);
            // A missing visible key reads as false and hides the view.
            boolean visible = provided.b.optBoolean("visible");
            if (visible) {
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. T follows the view's state only when
                // K is set and T exists.
                self.setVisibility(0);
                if (self.K && self.T != null) {
                    self.T.setVisibility(0);
                }
            } else {
                self.setVisibility(4);
                if (self.K && self.T != null) {
                    self.T.setVisibility(4);
                }
            }
        }
    }
}
