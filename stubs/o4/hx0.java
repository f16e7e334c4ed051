// Stand-in for a Google Mobile Ads SDK internal request source: the request maker (c), the
// callback executor and the scheduler that times requests.
package o4;

public class hx0 {

    public final Object c;
    public final ads.ListeningExecutor executor;
    public final Object scheduler;

    public hx0(Object c, ads.ListeningExecutor executor, Object scheduler) {
        this.c = c;
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
