// Stand-in for the Google Mobile Ads SDK's wrapper of the measurement client.
package o4;

public class yx {

    public final f.MeasurementClient client;

    public yx(f.MeasurementClient client) {
        this.client = client;
    }
}
