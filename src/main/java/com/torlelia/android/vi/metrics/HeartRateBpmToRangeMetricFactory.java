/*
 * Builds HeartRateBpmToRangeMetric instances for dependency injection from a PromptFactory
 * provider and a WorkoutController provider.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no state beyond its two providers, which are read only inside get().
 */
public final class HeartRateBpmToRangeMetricFactory implements Factory<HeartRateBpmToRangeMetric> {
    private final Provider<PromptFactory> metricRegistryProvider;
    private final Provider<WorkoutController> sessionProvider;

    public HeartRateBpmToRangeMetricFactory(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        this.metricRegistryProvider = metricRegistryProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Each call asks both providers for a value and constructs a new metric, whose constructor
     * registers it with the PromptFactory, so every call adds another registration.
     */
    @Override
    public HeartRateBpmToRangeMetric get() {
        return new HeartRateBpmToRangeMetric(metricRegistryProvider.get(), sessionProvider.get());
    }

    /**
     * Static shortcut equal to calling the constructor with the same two providers.
     */
    public static HeartRateBpmToRangeMetricFactory of(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        return new HeartRateBpmToRangeMetricFactory(metricRegistryProvider, sessionProvider);
    }
}
