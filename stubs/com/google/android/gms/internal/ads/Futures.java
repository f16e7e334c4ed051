// Stand-in for the Google Mobile Ads SDK's future helpers (Guava Futures.withTimeout).
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import o4.ListenableFuture;

public final class Futures {

    private Futures() {
    }

    // A future that completes as input does, or fails with TimeoutException after the given time.
    public static ListenableFuture withTimeout(Object input, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        ListenableFuture source = (ListenableFuture) input;
        ListenableFuture result = new ListenableFuture();
        // On timeout the input future is left running, unlike Guava's withTimeout, which also
        // cancels the input.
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
