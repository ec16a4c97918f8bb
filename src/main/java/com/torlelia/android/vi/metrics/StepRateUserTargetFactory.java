/*
 * Supplies StepRateUserTarget instances from a PromptFactory provider and a UnitFormatter
 * provider, both resolved anew on each get. Each instance registers itself with the PromptFactory
 * while being built.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateUserTargetFactory implements Factory<StepRateUserTarget>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public StepRateUserTargetFactory(Provider<PromptFactory> hostProvider,
            Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Creates a new metric per call.
     */
    @Override
    public StepRateUserTarget get()
    {
        return new StepRateUserTarget(this.hostProvider.get(), this.formatterProvider.get());
    }

    /**
     * Static entry point that matches the constructor's argument order.
     */
    public static StepRateUserTargetFactory of(Provider<PromptFactory> hostProvider,
            Provider<UnitFormatter> formatterProvider)
    {
        return new StepRateUserTargetFactory(hostProvider, formatterProvider);
    }
}
