/*
 * Builds AvgDistanceLast5 for Dagger from a prompt-factory provider and a unit-formatter provider.
 * Each get() call resolves both providers and constructs a new metric. Because the metric's
 * constructor calls registerSpecialVariable, every get() call also triggers another registration.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvgDistanceLast5Factory implements Factory<AvgDistanceLast5> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public AvgDistanceLast5Factory(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        this.registryProvider = registryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public AvgDistanceLast5 get() {
        return new AvgDistanceLast5(registryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that only stores the providers, so nothing is resolved until get() is
     * called.
     */
    public static AvgDistanceLast5Factory create(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        return new AvgDistanceLast5Factory(registryProvider, calculatorProvider);
    }
}
