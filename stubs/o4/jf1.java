// Stand-in for Guava's ListenableFuture as used by the Google Mobile Ads SDK internals.
package o4;

import java.util.concurrent.CompletableFuture;

public class jf1 {

    public final CompletableFuture<Object> future = new CompletableFuture<>();

    // addListener
    public void b(Runnable listener, kf1 executor) {
        future.whenComplete((value, error) -> executor.execute(listener));
    }
}
