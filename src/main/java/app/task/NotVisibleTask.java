package app.task;

import java.util.HashSet;

import n6.h_2;

import org.json.JSONObject;

import app.task.QueueTask;

public class NotVisibleTask extends v6.a_2 {
    @Override
    public Object doInBackground(final Object[] params) {
        return this.d.toString();
    }

    @Override
    public void onPostExecute(final Object o) {
        this.onResult((String)o);
    }

    /**
     * Marks matching trackers not visible, then lets the serial queue move on.
     */
    @Override
    public void onResult(final String s) {
        final p6.a_2 registry = p6.a_2.c;
        if (registry != null) {
            for (final h_2 entry : registry.a()) {
                if (this.c.contains(entry.h)) {
                    final t6.a_2 tracker = entry.e;
                    // Trackers whose e is larger than this task's e are left untouched.
                    if (this.e >= tracker.e) {
                        final t6.a_2.a_3 currentState = tracker.d;
                        final t6.a_2.a_3 notVisible = t6.a_2.a_3.AD_STATE_NOTVISIBLE;
                        // Only an actual state change sends the hierarchy, so repeated hides do
                        // not resend it.
                        if (currentState != notVisible) {
                            tracker.d = notVisible;
                            p6.e_2.a.b(tracker.f(), "setNativeViewHierarchy", s);
                        }
                    }
                }
            }
        }
        // This must run even when there is no registry; otherwise the serial queue stalls.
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
