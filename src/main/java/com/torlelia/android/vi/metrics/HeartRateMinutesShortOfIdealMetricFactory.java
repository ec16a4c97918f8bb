/*
 * Supplies HeartRateMinutesShortOfIdealMetric instances for dependency injection, holding
 * providers for the PromptFactory, the WorkoutController and the UnitFormatter.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Its only state is the three providers, and none is read until get() runs.
 */
public final class HeartRateMinutesShortOfIdealMetricFactory implements Factory<HeartRateMinutesShortOfIdealMetric> {
    private final Provider<PromptFactory> metricRegistryProvider;
    private final Provider<WorkoutController> sessionProvider;
    private final Provider<UnitFormatter> converterProvider;

    public HeartRateMinutesShortOfIdealMetricFactory(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider, Provider<UnitFormatter> converterProvider) {
        this.metricRegistryProvider = metricRegistryProvider;
        this.sessionProvider = sessionProvider;
        this.converterProvider = converterProvider;
    }

    /**
     * Pulls a value from each provider on every call and constructs a new metric, which registers
     * itself with the PromptFactory, so repeated calls register repeated instances.
     */
    @Override
    public HeartRateMinutesShortOfIdealMetric get() {
        return new HeartRateMinutesShortOfIdealMetric(metricRegistryProvider.get(), sessionProvider.get(), converterProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same three providers in the same order.
     */
    public static HeartRateMinutesShortOfIdealMetricFactory of(
            Provider<PromptFactory> metricRegistryProvider,
            Provider<WorkoutController> sessionProvider, Provider<UnitFormatter> converterProvider) {
        return new HeartRateMinutesShortOfIdealMetricFactory(metricRegistryProvider, sessionProvider, converterProvider);
    }
}
