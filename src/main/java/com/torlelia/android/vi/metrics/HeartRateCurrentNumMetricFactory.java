/*
 * Builds HeartRateCurrentNumMetric instances for dependency injection from a PromptFactory
 * provider and a WorkoutController provider.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Holds no state beyond its two providers, which are read only in get().
 */
public final class HeartRateCurrentNumMetricFactory implements Factory<HeartRateCurrentNumMetric> {
    private final Provider<PromptFactory> metricRegistryProvider;
    private final Provider<WorkoutController> sessionProvider;

    public HeartRateCurrentNumMetricFactory(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        this.metricRegistryProvider = metricRegistryProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Each call draws from both providers and constructs a new metric, and that constructor
     * registers it with the PromptFactory, so every call adds a registration.
     */
    @Override
    public HeartRateCurrentNumMetric get() {
        return new HeartRateCurrentNumMetric(metricRegistryProvider.get(), sessionProvider.get());
    }

    /**
     * Static shortcut equal to the constructor with the same two providers.
     */
    public static HeartRateCurrentNumMetricFactory of(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider) {
        return new HeartRateCurrentNumMetricFactory(metricRegistryProvider, sessionProvider);
    }
}
