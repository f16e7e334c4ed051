// Stand-in for OMSDK's ad session: its id and the publisher that talks to its web view.
package n6;

public class h_2 {
    public String h;
    public t6.a_2 e;

    public h_2(final String h, final t6.a_2 e) {
        this.h = h;
        this.e = e;
    }
}
