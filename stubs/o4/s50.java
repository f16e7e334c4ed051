// Stand-in for the Google Mobile Ads SDK's remote-loading exception.
package o4;

public class s50 extends Exception {

    public s50(Exception cause) {
        super(cause);
    }
}
