// Stand-in for Guava's ListeningExecutorService as used by the Google Mobile Ads SDK internals.
package ads;

public interface ListeningExecutor {
    void execute(Runnable command);
}
