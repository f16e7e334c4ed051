// Stand-in for OMSDK's ad session registry: the live sessions, in the order they were added.
package p6;

import java.util.ArrayList;
import java.util.Collection;

import n6.h_2;

public class a_2 {
    public static a_2 c = new a_2();

    public final ArrayList<h_2> b = new ArrayList<>();

    public Collection<h_2> a() {
        return this.b;
    }
}
