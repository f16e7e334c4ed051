/*
 * Runnable that acts on a DispatchJob according to kind. Kind 4 passes the job's source, request
 * and options to Services.INSTANCE.dispatcher.runInline, and every other kind does nothing.
 */
package app.dispatch;

import core.Services;

/**
 * One step of a dispatch, picked by kind. Kind 4 is the executor-thread half of TaskRunnable's
 * kind 1: it runs the job on the dispatcher.
 */
public final class DispatchStep implements Runnable {

    public final DispatchJob job;
    public final int kind;

    public DispatchStep(DispatchJob job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4:
                Services.INSTANCE.dispatcher.runInline(job.source, job.request, job.options);
                break;
            // Any other kind returns without error, and the job is dropped.
            default:
                break;
        }
    }
}
