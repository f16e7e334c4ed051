// Stand-in for Guava's ListenableFuture as used by the Google Mobile Ads SDK internals.
package o4;

import java.util.concurrent.CompletableFuture;

public class ListenableFuture {

    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void addListener(Runnable listener, ads.ListeningExecutor executor) {
        future.whenComplete((value, error) -> executor.execute(listener));
    }
}
