// Stand-in for Guava's ImmutableSet inside the Google Mobile Ads SDK.
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImmutableSet extends AbstractCollection<Object> {

    private final Set<Object> items;

    private ImmutableSet(Collection<?> items) {
        // Null elements are kept, whereas Guava's copyOf throws NullPointerException.
        this.items = new LinkedHashSet<>(items);
    }

    public static ImmutableSet copyOf(Collection<?> items) {
        return new ImmutableSet(items);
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
