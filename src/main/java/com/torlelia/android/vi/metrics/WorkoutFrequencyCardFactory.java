/*
 * Supplies WorkoutFrequencyCard objects to Dagger, each built from a prompt factory and a Realm
 * taken from the two stored providers when a card is made.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutFrequencyCardFactory implements Factory<WorkoutFrequencyCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the Realm that the card keeps and queries on every evaluate.
     */
    private final Provider<Realm> realmProvider;

    @Override
    public WorkoutFrequencyCard get() {
        return newInstance();
    }
    
    public WorkoutFrequencyCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<Realm> realmProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.realmProvider = realmProvider;
    }

    /**
     * Queries both providers on each call and returns a new card, whose constructor calls
     * registerSpecialVariable.
     */
    public WorkoutFrequencyCard newInstance() {
        return new WorkoutFrequencyCard(
            promptFactoryProvider.get(),
            realmProvider.get()
        );
    }

    /**
     * Static way to build the factory; it only stores the providers.
     */
    public static WorkoutFrequencyCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<Realm> realmProvider) {
        return new WorkoutFrequencyCardFactory(promptFactoryProvider,realmProvider);
    }
}
