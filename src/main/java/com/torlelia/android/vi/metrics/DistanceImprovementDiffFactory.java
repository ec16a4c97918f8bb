/*
 * Builds DistanceImprovementDiff for Dagger. Each get() call resolves the prompt factory and unit
 * formatter from their providers and constructs a new metric. Because the metric registers itself
 * in its constructor, every get() call repeats the registerSpecialVariable call.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceImprovementDiffFactory implements Factory<DistanceImprovementDiff> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public DistanceImprovementDiffFactory(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        this.registryProvider = registryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public DistanceImprovementDiff get() {
        return new DistanceImprovementDiff(registryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that only records the two providers; nothing is resolved until get().
     */
    public static DistanceImprovementDiffFactory create(Provider<PromptFactory> registryProvider,
                                                        Provider<UnitFormatter> calculatorProvider) {
        return new DistanceImprovementDiffFactory(registryProvider, calculatorProvider);
    }
}
