/*
 * Read-only map view that fills a WeakHashMap lazily from the subclass's getValues() on first use.
 * Entries whose keys are no longer strongly held elsewhere can be dropped by the garbage
 * collector. get therefore rebuilds the whole map whenever the key is missing, while the other
 * accessors only load it the first time.
 */
package com.torlelia.android.vi.models.soft_references;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WeakMapWrapper<K, V> {


    private WeakHashMap<K, V> reference;

    public int size() {
        return loaded().size();
    }

    public boolean isEmpty() {
        return loaded().isEmpty();
    }

    public boolean containsKey(Object key) {
        return loaded().containsKey(key);
    }

    public boolean containsValue(Object value) {
        return loaded().containsValue(value);
    }

    /**
     * A key that getValues never returns triggers a full reload on every call and then yields
     * null.
     */
    public V get(Object key) {
        // Reload the values when nothing is loaded yet or the key has been dropped
        if (reference == null || !containsKey(key)) {
            reload();
        }
        return reference.get(key);
    }

    public Set<K> keySet() {
        return loaded().keySet();
    }

    public Collection<V> values() {
        return loaded().values();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return loaded().entrySet();
    }


    /**
     * Copies the subclass's map into a new WeakHashMap, discarding any previously loaded entries.
     */
    private void reload() {
        reference = new WeakHashMap<>(getValues());
    }

    private WeakHashMap<K, V> loaded() {
        if (reference == null) {
            reload();
        }
        return reference;
    }


    protected abstract Map<K, V> getValues();

}
