// Stand-in for the Google Mobile Ads SDK's remote-loading exception.
package o4;

public class RemoteLoadException extends Exception {

    public RemoteLoadException(Exception cause) {
        super(cause);
    }
}
