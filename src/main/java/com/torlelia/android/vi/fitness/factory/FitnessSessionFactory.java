/*
 * Creates AccountListModel instances from a click callback and a TrainerUser.FitnessIq value, with
 * a null check on the callback only.
 */
package com.torlelia.android.vi.fitness.factory;

import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FitnessSessionFactory {
    public FitnessSessionFactory() {
    }

    /**
     * Only the callback, argument 1, is checked; items is passed on unchecked, so a null items
     * reaches the AccountListModel constructor.
     */
    public AccountListModel create(Function1<? super ItemViewModel, Unit> clickListener, TrainerUser.FitnessIq items) {
        AccountListModel sessionRecyclerAdapter = new AccountListModel(
                requireNonNull(clickListener, 1),
                items);
        return sessionRecyclerAdapter;
    }

    /**
     * Returns obj unchanged, or throws NullPointerException that names the 1-based argument index.
     */
    private static <T> T requireNonNull(T obj, int argumentIndex) {
        if (obj != null) return obj;
        throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
}
