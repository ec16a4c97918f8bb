/*
 * Builds a StepRateUserTargetNum from a resolved PromptFactory on every get, so each call creates
 * and registers one more metric. The of method only forwards to the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateUserTargetNumFactory implements Factory<StepRateUserTargetNum>
{
    private final Provider<PromptFactory> hostProvider;

    public StepRateUserTargetNumFactory(Provider<PromptFactory> hostProvider)
    {
        this.hostProvider = hostProvider;
    }

    @Override
    public StepRateUserTargetNum get()
    {
        return new StepRateUserTargetNum(this.hostProvider.get());
    }

    public static StepRateUserTargetNumFactory of(Provider<PromptFactory> hostProvider)
    {
        return new StepRateUserTargetNumFactory(hostProvider);
    }
}
