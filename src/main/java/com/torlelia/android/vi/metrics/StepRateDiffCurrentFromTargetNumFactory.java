/*
 * Creates StepRateDiffCurrentFromTargetNum objects from a PromptFactory provider and a
 * WorkoutController provider, resolving both on each get. Each created metric registers itself
 * with the resolved PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateDiffCurrentFromTargetNumFactory implements Factory<StepRateDiffCurrentFromTargetNum>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    public StepRateDiffCurrentFromTargetNumFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
    }

    /**
     * Returns a new metric per call, and each one calls registerSpecialVariable during
     * construction. Nothing is cached between calls.
     */
    @Override
    public StepRateDiffCurrentFromTargetNum get()
    {
        return new StepRateDiffCurrentFromTargetNum(this.hostProvider.get(), this.trainingProvider.get());
    }

    public static StepRateDiffCurrentFromTargetNumFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        return new StepRateDiffCurrentFromTargetNumFactory(hostProvider, trainingProvider);
    }
}
