package app.tasks;

/**
 * Marks a holder of task state; it declares nothing.
 */
public interface TaskListener {
}
