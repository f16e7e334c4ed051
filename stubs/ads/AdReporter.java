// Stand-in for a Google Mobile Ads SDK internal reporter: keeps the payloads it has reported; its
// executor is where reports are built and sent.
package ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AdReporter {

    public final Executor executor;
    public final List<ReportPayload> reported = new ArrayList<>();

    public AdReporter(Executor executor) {
        this.executor = executor;
    }

    public void report(ReportPayload payload) {
        reported.add(payload);
    }
}
