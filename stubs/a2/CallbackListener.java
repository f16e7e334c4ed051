// Stand-in for Guava's Futures callback listener: once the future is done, hands its value or
// failure to the callback.
package a2;

import java.util.concurrent.ExecutionException;

import o4.FutureCallback;
import o4.ListenableFuture;

public final class CallbackListener implements Runnable {

    private final ListenableFuture future;
    private final FutureCallback callback;

    public CallbackListener(ListenableFuture future, FutureCallback callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = future.future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException | RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
