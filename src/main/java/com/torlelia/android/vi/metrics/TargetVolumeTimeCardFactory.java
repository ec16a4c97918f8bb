/*
 * Supplies TargetVolumeTimeCard objects to Dagger, building each from a prompt factory, the
 * workout controller and a unit formatter fetched from their providers at creation time.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetVolumeTimeCardFactory implements Factory<TargetVolumeTimeCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the workout controller whose target the card speaks.
     */
    private final Provider<WorkoutController> sessionProvider;
    
    /**
     * Provider of the formatter that turns the target into elapsed-time words.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public TargetVolumeTimeCard get() {
        return newInstance();
    }
    
    public TargetVolumeTimeCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Every call queries the three providers and returns a new card; that card's constructor calls
     * registerSpecialVariable, so each call registers one more card.
     */
    public TargetVolumeTimeCard newInstance() {
        return new TargetVolumeTimeCard(
            promptFactoryProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; no provider is queried here.
     */
    public static TargetVolumeTimeCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new TargetVolumeTimeCardFactory(promptFactoryProvider,sessionProvider,formatterProvider);
    }
}
