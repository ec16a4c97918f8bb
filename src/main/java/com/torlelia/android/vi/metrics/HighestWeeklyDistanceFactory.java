/*
 * Builds HighestWeeklyDistance for Dagger. Every get() call fetches the prompt factory and unit
 * formatter from their providers and constructs a fresh metric, whose constructor calls
 * registerSpecialVariable, so each call adds another registration request.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HighestWeeklyDistanceFactory implements Factory<HighestWeeklyDistance> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public HighestWeeklyDistanceFactory(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        this.registryProvider = registryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public HighestWeeklyDistance get() {
        return new HighestWeeklyDistance(registryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that keeps the two providers without resolving them until get() is
     * called.
     */
    public static HighestWeeklyDistanceFactory create(Provider<PromptFactory> registryProvider,
                                                      Provider<UnitFormatter> calculatorProvider) {
        return new HighestWeeklyDistanceFactory(registryProvider, calculatorProvider);
    }
}
