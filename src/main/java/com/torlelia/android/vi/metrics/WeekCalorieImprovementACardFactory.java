/*
 * Supplies WeekCalorieImprovementACard objects to Dagger, each built from a prompt factory and a
 * unit formatter read from the two stored providers when the card is made.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeekCalorieImprovementACardFactory implements Factory<WeekCalorieImprovementACard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the formatter that phrases the calorie count.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public WeekCalorieImprovementACard get() {
        return newInstance();
    }
    
    public WeekCalorieImprovementACardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Both providers are queried per call, so each call returns a fresh card that calls
     * registerSpecialVariable in its constructor.
     */
    public WeekCalorieImprovementACard newInstance() {
        return new WeekCalorieImprovementACard(
            promptFactoryProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; it only stores the providers.
     */
    public static WeekCalorieImprovementACardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new WeekCalorieImprovementACardFactory(promptFactoryProvider,formatterProvider);
    }
}
