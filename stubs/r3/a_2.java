// Stand-in for a Google Mobile Ads SDK internal tracker of follow-up ad requests.
package r3;

import com.google.android.gms.internal.ads.ImmutableSet;

import java.util.Arrays;
import java.util.List;

import o4.bw1;
import o4.h2_2;
import o4.kv1;

public class a_2 {

    public Object l;
    public Object m;
    public Object p;
    public Object q;
    public Object o_3;
    // The last value given to w.
    public Object value;

    // Builds the tracked request from the provider, the items, the first item and the base.
    public static Object y(kv1 provider, ImmutableSet items, h2_2 first, bw1 base) {
        return Arrays.asList(provider, items, first, base);
    }

    public void w(Object value) {
        this.value = value;
    }
}
