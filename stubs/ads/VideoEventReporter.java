// Stand-in for the Google Mobile Ads SDK's video event reporter: keeps the last error it was given.
package ads;

public class VideoEventReporter implements VideoListener {

    public String errorWhat;
    public String errorExtra;

    public void reportError(String what, String extra) {
        this.errorWhat = what;
        this.errorExtra = extra;
    }
}
