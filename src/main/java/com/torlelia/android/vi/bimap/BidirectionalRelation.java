/*
 * Keeps a many-to-many relation in two hash multimaps, one indexed each way, so either side can be
 * looked up directly; put writes both maps, and putAll repeats put.
 */
package com.torlelia.android.vi.bimap;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;

import java.util.Iterator;
import java.util.Set;

/**
 * Many-to-many relation that can be looked up from either side.
 */
public class BidirectionalRelation<K, V> {
    private final SetMultimap<K, V> forward = HashMultimap.create();
    private final SetMultimap<V, K> backward = HashMultimap.create();

    public Set<V> getValues(K key) {
        return forward.get(key);
    }

    public Set<K> getKeys(V value) {
        return backward.get(value);
    }

    public boolean put(K key, V value) {
        // If the pair already exists, forward.put returns false and the backward write is skipped;
        // a new pair adds to both maps and returns true.
        return forward.put(key, value) && backward.put(value, key);
    }

    public boolean putAll(K key, Iterable<? extends V> values) {
        boolean changed = false;
        Iterator<? extends V> iterator = values.iterator();
        while (iterator.hasNext()) {
            changed |= put(key, iterator.next());
        }
        return changed;
    }
}
