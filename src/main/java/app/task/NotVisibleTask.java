/*
 * Serialises the view state in doInBackground. In onResult it marks each matching ad session not
 * visible and sends the hierarchy to that session's web view, but only when the state changes. It
 * finishes by releasing its SerialExecutor so the next queued task starts.
 */
package app.task;

import java.util.HashSet;

import n6.AdSession;

import org.json.JSONObject;

public class NotVisibleTask extends v6.PublishTask {
    @Override
    public Object doInBackground(final Object[] params) {
        // Unlike VisibleTask, this does not skip a state equal to the last published one.
        return this.viewState.toString();
    }

    @Override
    public void onPostExecute(final Object o) {
        this.onResult((String)o);
    }

    @Override
    public void onResult(final String s) {
        final p6.AdSessionRegistry registry = p6.AdSessionRegistry.instance;
        // With no registry there is nothing to update, but the queue still advances below.
        if (registry != null) {
            for (final AdSession entry : registry.getAdSessions()) {
                if (this.adSessionIds.contains(entry.adSessionId)) {
                    final t6.AdSessionStatePublisher tracker = entry.publisher;
                    // Trackers whose creationTime is larger than this task's timestamp are left untouched.
                    if (this.timestamp >= tracker.creationTime) {
                        final t6.AdSessionStatePublisher.AdState currentState = tracker.state;
                        final t6.AdSessionStatePublisher.AdState notVisible = t6.AdSessionStatePublisher.AdState.AD_STATE_NOTVISIBLE;
                        // Sessions already not visible are skipped, so repeated tasks do not
                        // resend the hierarchy.
                        if (currentState != notVisible) {
                            tracker.state = notVisible;
                            p6.WebViewBridge.INSTANCE.callMethod(tracker.getWebView(), "setNativeViewHierarchy", s);
                        }
                    }
                }
            }
        }
        // Hands control back to the queue: the next pending task, if any, becomes active and
        // starts.
        if (this.queue != null) {
            final SerialExecutor queue = (SerialExecutor)this.queue;
            queue.activeTask = null;
            queue.runNext();
        }
    }

    public NotVisibleTask(final QueueTask.State holder, final HashSet<String> set, final JSONObject jsonObject, final long n) {
        super(holder, set, jsonObject, n);
    }
}
