/*
 * Creates FitnessGoalViewModel instances from a click callback and a list of FitnessGoalItem,
 * rejecting null for either.
 */
package com.torlelia.android.vi.results.factory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultFactory {
    public ResultFactory() {
    }

    public FitnessGoalViewModel create(Function1<? super FitnessGoalItem, Unit> clickListener, List<FitnessGoalItem> items) {
        FitnessGoalViewModel sessionAdapterAnalyticHelper = new FitnessGoalViewModel(
                requireNonNull(clickListener, 1),
                requireNonNull(items, 2));
        return sessionAdapterAnalyticHelper;
    }

    /**
     * The NullPointerException names the 1-based index, where 1 is the callback and 2 is the list.
     */
    private static <T> T requireNonNull(T obj, int argumentIndex) {
        if (obj != null) return obj;
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}
