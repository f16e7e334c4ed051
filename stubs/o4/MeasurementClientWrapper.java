// Stand-in for the Google Mobile Ads SDK's wrapper of the measurement client.
package o4;

public class MeasurementClientWrapper {

    public final f.MeasurementClient client;

    public MeasurementClientWrapper(f.MeasurementClient client) {
        this.client = client;
    }
}
