// Stand-in for Guava's ImmutableList inside the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImmutableList extends AbstractCollection<Object> {

    private final List<Object> items;

    public ImmutableList(Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<Object> iterator() {
        // Its remove works here, whereas Guava's iterators throw UnsupportedOperationException.
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
