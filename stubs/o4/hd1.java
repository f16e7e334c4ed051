// Stand-in for a Google Mobile Ads SDK internal follow-up ad request: d() gives its items.
package o4;

import com.google.android.gms.internal.ads.ImmutableList;

import java.util.AbstractCollection;

public class hd1 {

    private final ImmutableList items;

    public hd1(ImmutableList items) {
        this.items = items;
    }

    public AbstractCollection d() {
        return items;
    }
}
