// Stand-in for the Play services tasks completion listener.
package async;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
