/*
 * enqueue records itself on the task, appends the task and starts it only when nothing is active.
 * runNext polls the next task onto the one-thread pool. Progress depends on each task clearing
 * activeTask and calling runNext when done, as VisibleTask and NotVisibleTask do.
 */
package app.task;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs QueueTask tasks one at a time, in enqueue order, on a single worker thread.
 */
public class SerialExecutor implements QueueTask.Queue {
    public final ThreadPoolExecutor executor;
    public final ArrayDeque<QueueTask> pendingTasks;
    public QueueTask activeTask;

    public final void runNext() {
        this.activeTask = this.pendingTasks.poll();
        if (this.activeTask != null) {
            this.activeTask.executeOnExecutor(this.executor);
        }
    }

    public void enqueue(final QueueTask task) {
        task.queue = this;
        this.pendingTasks.add(task);
        if (this.activeTask == null) {
            this.runNext();
        }
    }

    public SerialExecutor() {
        this.pendingTasks = new ArrayDeque<QueueTask>();
        this.activeTask = null;
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
        // A single core thread with an unbounded queue; by default the keep-alive does not affect
        // core threads.
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
    }
}
