// Stand-in for Guava's ImmutableSet inside the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class x1_2 extends AbstractCollection<Object> {

    private final Set<Object> items;

    private x1_2(Collection<?> items) {
        this.items = new LinkedHashSet<>(items);
    }

    // copyOf
    public static x1_2 w(Collection<?> items) {
        return new x1_2(items);
    }

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
