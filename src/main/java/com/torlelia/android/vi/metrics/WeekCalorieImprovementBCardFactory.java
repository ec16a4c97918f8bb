/*
 * Supplies WeekCalorieImprovementBCard objects to Dagger, each built from a prompt factory and a
 * unit formatter taken from their providers at creation time.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekCalorieImprovementBCardFactory implements Factory<WeekCalorieImprovementBCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the formatter that phrases the calorie count.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public WeekCalorieImprovementBCard get() {
        return newInstance();
    }
    
    public WeekCalorieImprovementBCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Reads both providers on every call and builds a new card, whose constructor calls
     * registerSpecialVariable, so each call registers another card.
     */
    public WeekCalorieImprovementBCard newInstance() {
        return new WeekCalorieImprovementBCard(
            promptFactoryProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; no provider is read here.
     */
    public static WeekCalorieImprovementBCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new WeekCalorieImprovementBCardFactory(promptFactoryProvider,formatterProvider);
    }
}
