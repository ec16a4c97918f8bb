/*
 * Supplies TargetVolumeDistanceSingularCard objects to Dagger. Each is built from a prompt
 * factory, the workout controller and a unit formatter, taken from three stored providers only
 * when a card is requested.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetVolumeDistanceSingularCardFactory implements Factory<TargetVolumeDistanceSingularCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the workout controller from which the card reads the target distance.
     */
    private final Provider<WorkoutController> sessionProvider;
    
    /**
     * Provider of the formatter that phrases the target.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public TargetVolumeDistanceSingularCard get() {
        return newInstance();
    }
    
    public TargetVolumeDistanceSingularCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Each call reads all three providers in field order and builds a fresh card, which calls
     * registerSpecialVariable from its constructor, so repeated calls register repeated cards.
     */
    public TargetVolumeDistanceSingularCard newInstance() {
        return new TargetVolumeDistanceSingularCard(
            promptFactoryProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; it only keeps the providers.
     */
    public static TargetVolumeDistanceSingularCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new TargetVolumeDistanceSingularCardFactory(promptFactoryProvider,sessionProvider,formatterProvider);
    }
}
