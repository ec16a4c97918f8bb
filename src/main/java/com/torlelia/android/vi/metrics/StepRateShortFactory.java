/*
 * Dagger Factory that builds a StepRateShort from freshly resolved PromptFactory and
 * WorkoutController providers on every get. Construction registers the metric with that
 * PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateShortFactory implements Factory<StepRateShort>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    public StepRateShortFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;

    }

    /**
     * No instance is reused between calls.
     */
    @Override
    public StepRateShort get()
    {
        return new StepRateShort(this.hostProvider.get(), this.trainingProvider.get());
    }

    /**
     * Convenience creator that simply forwards both providers to the constructor.
     */
    public static StepRateShortFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        return new StepRateShortFactory(hostProvider, trainingProvider);
    }
}
