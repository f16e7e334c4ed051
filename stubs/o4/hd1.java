// Stand-in for a Google Mobile Ads SDK internal follow-up ad request: d() gives its items.
package o4;

import com.google.android.gms.internal.ads.g2_2;

import java.util.AbstractCollection;

public class hd1 {

    private final g2_2 items;

    public hd1(g2_2 items) {
        this.items = items;
    }

    public AbstractCollection d() {
        return items;
    }
}
