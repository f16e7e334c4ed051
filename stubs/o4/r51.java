// Stand-in for a Google Mobile Ads SDK internal session token: the request timeout in seconds.
package o4;

public class r51 {

    public final long timeoutSeconds;

    public r51(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
