package app.task;

import android.os.AsyncTask;

/**
 * Base of the publish queue's tasks. The queue (a_2) sets itself in a when the task is enqueued;
 * b is the state the tasks share.
 */
public abstract class b_2 extends AsyncTask<Object, Void, Object> {
    public interface a_2 {
    }

    public interface b_3 {
    }

    public a_2 a;
    public final b_3 b;

    public b_2(final b_3 b) {
        this.b = b;
    }

    /**
     * Called with the background result; subclasses override it.
     */
    public void a(final String s) {
    }

    /**
     * Lets the queue move on to its next task.
     */
    @Override
    protected void onPostExecute(final Object o) {
        if (this.a != null) {
            final SerialExecutor queue = (SerialExecutor)this.a;
            queue.activeTask = null;
            queue.runNext();
        }
    }
}
