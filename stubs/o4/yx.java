// Stand-in for the Google Mobile Ads SDK's wrapper of the measurement client.
package o4;

public class yx {

    public final f.s_2 client;

    public yx(f.s_2 client) {
        this.client = client;
    }
}
