// Stand-in for a Google Mobile Ads SDK internal coordinator holding its state (c).
package o4;

import com.google.android.gms.internal.ads.o4_2;

public class vu1 {

    public final o4_2 c;

    public vu1(o4_2 c) {
        this.c = c;
    }
}
