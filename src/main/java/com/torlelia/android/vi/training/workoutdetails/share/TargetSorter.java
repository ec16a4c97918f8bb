package com.torlelia.android.vi.training.workoutdetails.share;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Orders share targets by a list of known keys: targets whose key is listed come first, in the
 * list's order; all others follow in their original order (the sort is stable).
 */
public class TargetSorter<T> implements Comparator<T> {
    private final List<String> knownKeys;
    private final Function<T, String> keyOf;

    public TargetSorter(List<String> knownKeys, Function<T, String> keyOf) {
        this.knownKeys = knownKeys;
        this.keyOf = keyOf;
    }

    @Override
    public int compare(T first, T second) {
        return Integer.compare(rank(first), rank(second));
    }

    private int rank(T target) {
        int index = knownKeys.indexOf(keyOf.apply(target));
        return index < 0 ? knownKeys.size() : index;
    }
}
