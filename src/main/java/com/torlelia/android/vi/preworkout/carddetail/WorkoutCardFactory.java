/*
 * Turns a Realm into the current WorkoutCard by delegating to ActivityModule.provideWorkoutCard.
 * Each get() goes through provideWorkoutCard, which refuses a null card.
 */
package com.torlelia.android.vi.preworkout.carddetail;

import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.preworkout.carddetail.WorkoutCardDetailActivity.ActivityModule;

import io.realm.Realm;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies WorkoutCard from ActivityModule.provideWorkoutCard. Every get() call reads a fresh Realm
 * from realmProvider.
 */
public final class WorkoutCardFactory implements Factory<WorkoutCard> {
    private final ActivityModule module;

    private final Provider<Realm> realmProvider;

    public WorkoutCardFactory(ActivityModule module, Provider<Realm> realmProvider) {

        this.module = module;
        this.realmProvider = realmProvider;
    }

    /**
     * The card is not cached, so each call runs the module lookup again against whatever Realm the
     * provider returns at that moment.
     */
    @Override
    public WorkoutCard get() {
        return provideWorkoutCard(module, realmProvider.get());
    }

    public static WorkoutCardFactory create(ActivityModule module, Provider<Realm> realmProvider) {
        return new WorkoutCardFactory(module, realmProvider);
    }

    /**
     * Used by get() and also callable directly with an explicit module and Realm. In either case
     * it throws a NullPointerException when the module yields no card.
     */
    public static WorkoutCard provideWorkoutCard(ActivityModule instance, Realm realm) {
        return Preconditions.checkNotNull(instance.provideWorkoutCard(realm), "Cannot return null from a non-@Nullable @Provides method");
    }
}
