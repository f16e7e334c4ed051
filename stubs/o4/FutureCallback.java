// Stand-in for a Google Mobile Ads SDK internal future callback: keeps the request's outcome.
package o4;

public final class FutureCallback {

    public final hx0 source;
    public Object result;
    public Throwable failure;

    public FutureCallback(hx0 source) {
        this.source = source;
    }

    public void onSuccess(Object result) {
        this.result = result;
    }

    public void onFailure(Throwable failure) {
        this.failure = failure;
    }
}
