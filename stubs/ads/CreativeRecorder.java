// Stand-in for a Google Mobile Ads SDK internal recorder: a lock and the report builder it appends to.
package ads;

public class CreativeRecorder {

    public final Object lock = new Object();
    public final ProtoBuilder report = AdReport.newBuilder();
}
