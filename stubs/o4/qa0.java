// Stand-in for the Google Mobile Ads SDK's measurement manager stub class.
package o4;

public final class qa0 {

    public static int l;

    private qa0() {
    }
}
