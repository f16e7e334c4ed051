// Stand-in for a Google Mobile Ads SDK internal session token: N is the request timeout in seconds.
package o4;

public class r51 {

    public final long N;

    public r51(long timeoutSeconds) {
        this.N = timeoutSeconds;
    }
}
