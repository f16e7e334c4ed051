/*
 * Publishes a visible view state. doInBackground skips a state equal to the last published one and
 * records new ones. onResult marks each matching ad session visible, sends the hierarchy to its
 * web view, then starts the next queued task.
 */
package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import n6.AdSession;

import org.json.JSONObject;

public class VisibleTask extends v6.PublishTask {
    @Override
    public Object doInBackground(final Object[] params) {
        // Returning null for an unchanged state makes onResult skip publishing while still
        // advancing the queue.
        if (r6.JsonUtils.isEqual(this.viewState, ((u6.PublishState)state).lastState)) {
            return null;
        }
        ((u6.PublishState)state).lastState = this.viewState;
        return this.viewState.toString();
    }

    @Override
    public void onPostExecute(final Object o) {
        this.onResult((String)o);
    }

    @Override
    public void onResult(final String s) {
        if (!TextUtils.isEmpty(s)) {
            final p6.AdSessionRegistry registry = p6.AdSessionRegistry.instance;
            if (registry != null) {
                for (final AdSession entry : registry.getAdSessions()) {
                    if (this.adSessionIds.contains(entry.adSessionId)) {
                        final t6.AdSessionStatePublisher tracker = entry.publisher;
                        // Example: a task stamped 1000 updates a session created at 900 but leaves
                        // one created at 1200 untouched.
                        if (this.timestamp >= tracker.creationTime) {
                            // The state is set and the hierarchy sent whether or not the session
                            // was already visible.
                            tracker.state = t6.AdSessionStatePublisher.AdState.AD_STATE_VISIBLE;
                            p6.WebViewBridge.INSTANCE.callMethod(tracker.getWebView(), "setNativeViewHierarchy", s);
                        }
                    }
                }
            }
        }
        if (this.queue != null) {
            final SerialExecutor queue = (SerialExecutor)this.queue;
            queue.activeTask = null;
            queue.runNext();
        }
    }

    public VisibleTask(final QueueTask.State holder, final HashSet<String> set, final JSONObject jsonObject, final long n) {
        super(holder, set, jsonObject, n);
    }
}
