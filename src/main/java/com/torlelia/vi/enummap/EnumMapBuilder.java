/*
 * Fluent builder that collects values for the keys of one enum type into an EnumMap.
 */
package com.torlelia.vi.enummap;

import java.util.EnumMap;
import java.util.Map;

public class EnumMapBuilder <K extends Enum<K>, V> {

    private final Map<K, V> map;
    private final Class<K> keyType;

    public EnumMapBuilder(Class<K> keyType) {
        map = new EnumMap<>(keyType);
        this.keyType = keyType;
    }

    public EnumMapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    /**
     * Returns a fresh copy on every call, so later put calls leave already built maps unchanged. A
     * null key passed to put throws NullPointerException.
     */
    public EnumMap<K, V> build() {
        EnumMap<K, V> enumMap = new EnumMap<>(keyType);
        enumMap.putAll(map);
        return enumMap;
    }

}
