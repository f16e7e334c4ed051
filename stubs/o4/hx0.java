// Stand-in for a Google Mobile Ads SDK internal request source: the request maker (c), the
// callback executor (d) and the scheduler that times requests (f).
package o4;

public class hx0 {

    public final Object c;
    public final ads.ListeningExecutor d;
    public final Object f;

    public hx0(Object c, ads.ListeningExecutor d, Object f) {
        this.c = c;
        this.d = d;
        this.f = f;
    }
}
