// Stand-in for a Google Mobile Ads SDK internal request source: starts a request and returns its
// future (a ListenableFuture).
package o4;

public interface ax0 {
    Object a(x51 report, r51 token);
}
