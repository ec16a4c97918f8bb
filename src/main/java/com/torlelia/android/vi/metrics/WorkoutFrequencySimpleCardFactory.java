/*
 * Supplies WorkoutFrequencySimpleCard objects to Dagger, each built from a prompt factory and a
 * Realm that are fetched from their providers at creation time.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutFrequencySimpleCardFactory implements Factory<WorkoutFrequencySimpleCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the Realm that the card keeps for its user and workout queries.
     */
    private final Provider<Realm> realmProvider;

    @Override
    public WorkoutFrequencySimpleCard get() {
        return newInstance();
    }
    
    public WorkoutFrequencySimpleCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<Realm> realmProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.realmProvider = realmProvider;
    }

    /**
     * Both providers are read on each call, so each call yields a fresh card that calls
     * registerSpecialVariable in its constructor.
     */
    public WorkoutFrequencySimpleCard newInstance() {
        return new WorkoutFrequencySimpleCard(
            promptFactoryProvider.get(),
            realmProvider.get()
        );
    }

    /**
     * Static way to build the factory; no provider is queried here.
     */
    public static WorkoutFrequencySimpleCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<Realm> realmProvider) {
        return new WorkoutFrequencySimpleCardFactory(promptFactoryProvider,realmProvider);
    }
}
