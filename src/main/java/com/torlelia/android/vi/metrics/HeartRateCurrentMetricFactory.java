/*
 * Supplies HeartRateCurrentMetric instances for dependency injection, holding one provider each
 * for the PromptFactory, the WorkoutController and the UnitFormatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Its only state is the three providers, which are read only inside get().
 */
public final class HeartRateCurrentMetricFactory implements Factory<HeartRateCurrentMetric> {
    private final Provider<PromptFactory> metricRegistryProvider;
    private final Provider<WorkoutController> sessionProvider;
    private final Provider<UnitFormatter> converterProvider;

    public HeartRateCurrentMetricFactory(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider,
            Provider<UnitFormatter> converterProvider) {
        this.metricRegistryProvider = metricRegistryProvider;
        this.sessionProvider = sessionProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Pulls a value from all three providers on each call and passes them in constructor order;
     * the new metric registers itself with the PromptFactory, so repeated calls register repeated
     * instances.
     */
    @Override
    public HeartRateCurrentMetric get() {
        return new HeartRateCurrentMetric(
                metricRegistryProvider.get(),
                sessionProvider.get(),
                converterProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same three providers in the same order.
     */
    public static HeartRateCurrentMetricFactory of(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider,
            Provider<UnitFormatter> converterProvider) {
        return new HeartRateCurrentMetricFactory(metricRegistryProvider, sessionProvider, converterProvider);
    }
}
