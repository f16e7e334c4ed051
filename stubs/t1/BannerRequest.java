// Stand-in for AdColony's internal banner request: answers after a network round trip
// (AdColony.ANSWER_DELAY_MS) on the main looper, filled only when a test set a fill.
package t1;

import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdViewRequests;

public final class BannerRequest implements Runnable {
    private final AdColonyAdViewListener listener;
    private final String zoneId;
    private final AdColonyAdSize size;

    public BannerRequest(AdColonyAdViewListener listener, String zoneId, AdColonyAdSize size, AdColonyAdOptions options) {
        this.listener = listener;
        this.zoneId = zoneId;
        this.size = size;
    }

    @Override
    public void run() {
        boolean fill = AdColony.getTestFill();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill) {
                AdViewRequests.filled(listener, zoneId, size);
            } else {
                AdViewRequests.notFilled(listener, zoneId);
            }
        }, AdColony.ANSWER_DELAY_MS);
    }
}
