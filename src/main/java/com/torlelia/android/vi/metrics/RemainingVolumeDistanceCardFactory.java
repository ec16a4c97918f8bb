/*
 * Supplies RemainingVolumeDistanceCard objects to Dagger, wiring in a prompt factory, the workout
 * controller and a unit formatter from three providers. No provider is read until a card is
 * requested.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemainingVolumeDistanceCardFactory implements Factory<RemainingVolumeDistanceCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the workout controller from which the card reads the target and the current
     * distance.
     */
    private final Provider<WorkoutController> sessionProvider;
    
    /**
     * Provider of the formatter that turns the remaining distance into words.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public RemainingVolumeDistanceCard get() {
        return newInstance();
    }
    
    public RemainingVolumeDistanceCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Each call queries all three providers and builds a fresh card, whose constructor calls
     * registerSpecialVariable.
     */
    public RemainingVolumeDistanceCard newInstance() {
        return new RemainingVolumeDistanceCard(
            promptFactoryProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; the providers are only stored here.
     */
    public static RemainingVolumeDistanceCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new RemainingVolumeDistanceCardFactory(promptFactoryProvider,sessionProvider,formatterProvider);
    }
}
