// Stand-in for the Google Mobile Ads SDK's future helpers (Guava Futures.withTimeout).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import o4.jf1;

public final class d3_2 {

    private d3_2() {
    }

    // A future that completes as input does, or fails with TimeoutException after the given time.
    public static jf1 m(Object input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        jf1 source = (jf1) input;
        jf1 result = new jf1();
        ScheduledFuture<?> timer = scheduler.schedule(
                () -> result.future.completeExceptionally(new TimeoutException("Timed out")), time, unit);
        source.future.whenComplete((value, error) -> {
            if (error == null) {
                result.future.complete(value);
            } else {
                result.future.completeExceptionally(error);
            }
        });
        result.future.whenComplete((value, error) -> timer.cancel(false));
        return result;
    }
}
