/*
 * Builds HeartRateMinutesShortOfTargetNumMetric instances for dependency injection from a
 * PromptFactory provider and a WorkoutController provider.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds only its two providers, which are read inside get().
 */
public final class HeartRateMinutesShortOfTargetNumMetricFactory implements Factory<HeartRateMinutesShortOfTargetNumMetric> {
    private final Provider<PromptFactory> metricRegistryProvider;
    private final Provider<WorkoutController> sessionProvider;

    public HeartRateMinutesShortOfTargetNumMetricFactory(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        this.metricRegistryProvider = metricRegistryProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Every call draws from both providers and constructs a new metric, whose constructor
     * registers it with the PromptFactory, so each call adds a registration.
     */
    @Override
    public HeartRateMinutesShortOfTargetNumMetric get() {
        return new HeartRateMinutesShortOfTargetNumMetric(metricRegistryProvider.get(), sessionProvider.get());
    }

    /**
     * Static shortcut equal to the constructor with the same two providers.
     */
    public static HeartRateMinutesShortOfTargetNumMetricFactory of(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        return new HeartRateMinutesShortOfTargetNumMetricFactory(metricRegistryProvider, sessionProvider);
    }
}
