// Stand-in for a Google Mobile Ads SDK internal protobuf message: a report that collects creative entries.
package ads;

import java.util.ArrayList;
import java.util.List;

public final class AdReport {

    public final List<CreativeEntry> entries;

    public AdReport() {
        this.entries = new ArrayList<>();
    }

    public AdReport(AdReport other) {
        this.entries = new ArrayList<>(other.entries);
    }

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new AdReport(), report -> new AdReport((AdReport) report));
    }

    public static void addEntry(AdReport report, CreativeEntry entry) {
        report.entries.add(entry);
    }
}
