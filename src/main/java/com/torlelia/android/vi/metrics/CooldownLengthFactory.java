/*
 * Builds CooldownLength for Dagger. Each get() call resolves the prompt factory and unit formatter
 * from their providers and constructs a fresh metric, and the metric's constructor calls
 * registerSpecialVariable each time.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CooldownLengthFactory implements Factory<CooldownLength> {
    private final Provider<PromptFactory> registryProvider;

    private final Provider<UnitFormatter> calculatorProvider;

    public CooldownLengthFactory(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        this.registryProvider = registryProvider;
        this.calculatorProvider = calculatorProvider;
    }

    @Override
    public CooldownLength get() {
        return new CooldownLength(registryProvider.get(), calculatorProvider.get());
    }

    /**
     * Static entry point that only keeps the two providers; they are first resolved inside get().
     */
    public static CooldownLengthFactory create(Provider<PromptFactory> registryProvider, Provider<UnitFormatter> calculatorProvider) {
        return new CooldownLengthFactory(registryProvider, calculatorProvider);
    }
}
