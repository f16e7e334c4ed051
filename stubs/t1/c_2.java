// Stand-in for AdColony's internal banner request: answers after a network round trip
// (AdColony.ANSWER_DELAY_MS) on the main looper, filled only when a test set a fill.
package t1;

import android.os.Handler;
import android.os.Looper;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.a_2;

public final class c_2 implements Runnable {
    private final AdColonyAdViewListener listener;
    private final String zoneId;
    private final AdColonyAdSize size;

    public c_2(AdColonyAdViewListener listener, String zoneId, AdColonyAdSize size, AdColonyAdOptions options) {
        this.listener = listener;
        this.zoneId = zoneId;
        this.size = size;
    }

    @Override
    public void run() {
        boolean fill = AdColony.getTestFill();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fill) {
                a_2.filled(listener, zoneId, size);
            } else {
                a_2.notFilled(listener, zoneId);
            }
        }, AdColony.ANSWER_DELAY_MS);
    }
}
