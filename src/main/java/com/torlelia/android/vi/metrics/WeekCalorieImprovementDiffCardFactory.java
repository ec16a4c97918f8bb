/*
 * Supplies WeekCalorieImprovementDiffCard objects to Dagger, each built from a prompt factory
 * fetched from the single stored provider.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekCalorieImprovementDiffCardFactory implements Factory<WeekCalorieImprovementDiffCard> {
    private final Provider<PromptFactory> promptFactoryProvider;

    @Override
    public WeekCalorieImprovementDiffCard get() {
        return newInstance();
    }
    
    public WeekCalorieImprovementDiffCardFactory(
            final Provider<PromptFactory> promptFactoryProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
    }

    /**
     * Makes a new card per call; each card calls registerSpecialVariable in its constructor, so
     * two calls pass two cards to it.
     */
    public WeekCalorieImprovementDiffCard newInstance() {
        return new WeekCalorieImprovementDiffCard(
            promptFactoryProvider.get()
        );
    }

    /**
     * Static way to build the factory around the given provider.
     */
    public static WeekCalorieImprovementDiffCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider) {
        return new WeekCalorieImprovementDiffCardFactory(promptFactoryProvider);
    }
}
