/*
 * AsyncTask base for tasks that a SerialExecutor runs one at a time. When a task finishes,
 * onPostExecute runs on the main thread, clears the executor's activeTask and starts its next
 * task. The State passed at construction is shared by every task built with it.
 */
package app.task;

import android.os.AsyncTask;

/**
 * Base of the publish queue's tasks. The queue sets itself in queue when the task is enqueued;
 * state is the state the tasks share.
 */
public abstract class QueueTask extends AsyncTask<Object, Void, Object> {
    public interface Queue {
    }

    public interface State {
    }

    public Queue queue;
    public final State state;

    public QueueTask(final State state) {
        this.state = state;
    }

    /**
     * Called with the background result; subclasses override it.
     */
    public void onResult(final String s) {
    }

    /**
     * Lets the queue move on to its next task.
     */
    @Override
    protected void onPostExecute(final Object o) {
        if (this.queue != null) {
            // queue must be a SerialExecutor, or this cast throws ClassCastException; a null
            // queue, for a task never enqueued, starts nothing.
            final SerialExecutor queue = (SerialExecutor)this.queue;
            queue.activeTask = null;
            queue.runNext();
        }
    }
}
