// Stand-in for Volley's Response inside the Google Mobile Ads SDK: a result (l), an error (n) and
// whether it is intermediate (o).
package o4;

public class p5_2 {

    public final Object l;
    public final Object n;
    public final boolean o;

    public p5_2(Object result, Object error, boolean intermediate) {
        this.l = result;
        this.n = error;
        this.o = intermediate;
    }
}
