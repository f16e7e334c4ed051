// Stand-in for a Google Mobile Ads SDK internal receiver of a pair and a state.
package o4;

public interface p2_2 {
    void i0(Object a, Object b, sf0 state);
}
