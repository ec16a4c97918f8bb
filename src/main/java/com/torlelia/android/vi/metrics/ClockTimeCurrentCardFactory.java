/*
 * Supplies ClockTimeCurrentCard objects to Dagger, each built from a prompt factory that is
 * fetched from the single stored provider when the card is made.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTimeCurrentCardFactory implements Factory<ClockTimeCurrentCard> {
    private final Provider<PromptFactory> promptFactoryProvider;

    @Override
    public ClockTimeCurrentCard get() {
        return newInstance();
    }
    
    public ClockTimeCurrentCardFactory(
            final Provider<PromptFactory> promptFactoryProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
    }

    /**
     * Every call makes a new card, and that card's constructor registers it, so a second call
     * passes a second card to registerSpecialVariable.
     */
    public ClockTimeCurrentCard newInstance() {
        return new ClockTimeCurrentCard(
            promptFactoryProvider.get()
        );
    }

    public static ClockTimeCurrentCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider) {
        return new ClockTimeCurrentCardFactory(promptFactoryProvider);
    }
}
