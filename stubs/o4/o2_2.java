// Stand-in for a Google Mobile Ads SDK internal pair of values.
package o4;

public class o2_2 {

    public final Object a;
    public final Object b;

    public o2_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
