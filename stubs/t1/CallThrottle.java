// Stand-in for AdColony's internal call throttle: configure (kind 0) is refused within five seconds
// of the last accepted configure; ad requests (kind 1) are never refused.
package t1;

import android.os.Bundle;
import android.os.SystemClock;

public final class CallThrottle {
    private static long lastConfigure = -1;

    private CallThrottle() {
    }

    /** True when the call of this kind must be refused now. */
    public static synchronized boolean isRefused(int kind, Bundle args) {
        if (kind != 0) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastConfigure >= 0 && now - lastConfigure < 5000) {
            return true;
        }
        lastConfigure = now;
        return false;
    }
}
