/*
 * Builds HighestWeeklyDistanceDiff for Dagger. Each get() call resolves both providers and creates
 * a new metric, and the metric's constructor registers it with the prompt factory each time, so
 * repeated get() calls mean repeated registerSpecialVariable calls.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HighestWeeklyDistanceDiffFactory implements Factory<HighestWeeklyDistanceDiff> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public HighestWeeklyDistanceDiffFactory(Provider<PromptFactory> registryProvider,
                                            Provider<UnitFormatter> calculatorProvider) {
        this.registryProvider = registryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public HighestWeeklyDistanceDiff get() {
        return new HighestWeeklyDistanceDiff(registryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that only stores the providers; they are resolved lazily in get().
     */
    public static HighestWeeklyDistanceDiffFactory create(Provider<PromptFactory> registryProvider,
                                                          Provider<UnitFormatter> calculatorProvider) {
        return new HighestWeeklyDistanceDiffFactory(registryProvider, calculatorProvider);
    }
}
