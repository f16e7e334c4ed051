package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.k0_2;

import java.util.Objects;

public class VisibilityHandler2 implements MessageHandler {
    public final k0_2 adView;

    public VisibilityHandler2(k0_2 adView) {
        this.adView = adView;
    }

    @Override
    public void handle(g_2 message) {
        boolean correctShowTime = k0_2.a(adView, message);
        if (correctShowTime) {
            k0_2 self = adView;
            g_2 provided = message;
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
