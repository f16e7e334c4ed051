/*
 * Task that resets the shared publish state's lastState to null in the background.
 */
package app.task;

public class ClearTask extends QueueTask {
    @Override
    public Object doInBackground(final Object[] objectArray) {
        ((u6.PublishState)state).lastState = null;
        return null;
    }

    public ClearTask(final QueueTask.State state) {
        super(state);
    }
}
