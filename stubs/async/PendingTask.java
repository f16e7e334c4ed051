// Stand-in for a Play services task that is completed from outside: with a result or an exception.
package async;

public class PendingTask {

    public boolean complete;
    public Object result;
    public Exception exception;

    /**
     * Completing twice overwrites here; Play services tasks throw.
     */
    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        this.complete = true;
    }
}
