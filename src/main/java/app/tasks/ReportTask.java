/*
 * Packages one reporter and one payload as a Runnable so the report call can be queued; each run
 * reports the same payload, so running it twice reports twice.
 */
package app.tasks;

import ads.AdReporter;
import ads.ReportPayload;

/**
 * Sends one payload through its reporter; run on the reporter's executor.
 */
public final class ReportTask implements Runnable {

    public final AdReporter reporter;
    public final ReportPayload payload;

    public ReportTask(AdReporter reporter, ReportPayload payload) {
        this.reporter = reporter;
        this.payload = payload;
    }

    @Override
    public void run() {
        reporter.report(payload);
    }
}
