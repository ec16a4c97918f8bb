/*
 * Supplies TargetVolumeDistanceCard objects to Dagger, built from a prompt factory, the workout
 * controller and a unit formatter, each read from its provider at the moment a card is made.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TargetVolumeDistanceCardFactory implements Factory<TargetVolumeDistanceCard> {
    /**
     * Provider of the prompt factory that each new card registers itself with.
     */
    private final Provider<PromptFactory> promptFactoryProvider;
    
    /**
     * Provider of the workout controller from which the card reads the target.
     */
    private final Provider<WorkoutController> sessionProvider;
    
    /**
     * Provider of the formatter used to phrase the target distance.
     */
    private final Provider<UnitFormatter> formatterProvider;

    @Override
    public TargetVolumeDistanceCard get() {
        return newInstance();
    }
    
    public TargetVolumeDistanceCardFactory(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.promptFactoryProvider = promptFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * All three providers are queried per call, so each call yields a new card that calls
     * registerSpecialVariable in its constructor.
     */
    public TargetVolumeDistanceCard newInstance() {
        return new TargetVolumeDistanceCard(
            promptFactoryProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; the providers are stored without being queried.
     */
    public static TargetVolumeDistanceCardFactory create(
            final Provider<PromptFactory> promptFactoryProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new TargetVolumeDistanceCardFactory(promptFactoryProvider,sessionProvider,formatterProvider);
    }
}
