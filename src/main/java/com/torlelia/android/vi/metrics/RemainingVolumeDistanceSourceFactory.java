/*
 * Supplies VerticalClimbTotal objects to Dagger. Each one is built from a prompt factory, a
 * workout controller and a unit formatter, taken from their own providers when a new instance is
 * made.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemainingVolumeDistanceSourceFactory implements Factory<VerticalClimbTotal> {
    /**
     * Provider for the first constructor argument of VerticalClimbTotal, a PromptFactory.
     */
    private final Provider<PromptFactory> insightsProvider;
    
    private final Provider<WorkoutController> sessionProvider;
    
    private final Provider<UnitFormatter> formatterProvider;
    
    /**
     * Delegates to newInstance, so callers through the Factory interface also get a fresh object
     * on each call.
     */
    @Override
    public VerticalClimbTotal get() {
        return newInstance();
    }
    
    public RemainingVolumeDistanceSourceFactory(
            final Provider<PromptFactory> insightsProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        this.insightsProvider = insightsProvider;
        this.sessionProvider = sessionProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * The three providers are read in field order on each call, so every call returns a separate
     * VerticalClimbTotal.
     */
    public VerticalClimbTotal newInstance() {
        return new VerticalClimbTotal(
            insightsProvider.get(),
            sessionProvider.get(),
            formatterProvider.get()
        );
    }

    /**
     * Static way to build the factory; it only stores the three providers without querying them.
     */
    public static RemainingVolumeDistanceSourceFactory create(
            final Provider<PromptFactory> insightsProvider,
            final Provider<WorkoutController> sessionProvider,
            final Provider<UnitFormatter> formatterProvider) {
        return new RemainingVolumeDistanceSourceFactory(insightsProvider,sessionProvider,formatterProvider);
    }
}
