package app.task;

import android.text.TextUtils;

import java.util.HashSet;

import n6.h_2;

import org.json.JSONObject;

import app.task.QueueTask;

public class VisibleTask extends v6.a_2 {
    @Override
    public Object doInBackground(final Object[] params) {
        // Returns null when the value equals the stored one, so an unchanged hierarchy is not
        // resent.
        if (r6.a_2.g(this.d, ((u6.d_2)state).a)) {
            return null;
        }
        ((u6.d_2)state).a = this.d;
        return this.d.toString();
    }

    @Override
    public void onPostExecute(final Object o) {
        this.onResult((String)o);
    }

    @Override
    public void onResult(final String s) {
        // A null or empty result skips the update but still advances the queue below.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final p6.a_2 registry = p6.a_2.c;
            if (registry != null) {
                for (final h_2 entry : registry.a()) {
                    if (this.c.contains(entry.h)) {
                        final t6.a_2 tracker = entry.e;
                        if (this.e >= tracker.e) {
                            // Unlike NotVisibleTask, this sends even when the tracker is already
                            // visible.
                            tracker.d = t6.a_2.a_3.AD_STATE_VISIBLE;
                            p6.e_2.a.b(tracker.f(), "setNativeViewHierarchy", s);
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
