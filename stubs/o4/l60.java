// Stand-in for a Google Mobile Ads SDK internal ad with an optional key/value listener.
package o4;

public class l60 {

    public m60 A;
}
