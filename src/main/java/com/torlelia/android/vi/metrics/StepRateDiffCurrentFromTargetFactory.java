/*
 * Dagger Factory for StepRateDiffCurrentFromTarget that keeps providers for the PromptFactory,
 * WorkoutController and UnitFormatter and resolves them only inside get. The built metric
 * registers itself with the PromptFactory in its constructor, so every get call both creates a new
 * metric and registers it.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateDiffCurrentFromTargetFactory implements Factory<StepRateDiffCurrentFromTarget>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public StepRateDiffCurrentFromTargetFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.formatterProvider = formatterProvider;
    }

    @Override
    public StepRateDiffCurrentFromTarget get()
    {
        return new StepRateDiffCurrentFromTarget(this.hostProvider.get(), this.trainingProvider.get(),
                this.formatterProvider.get());
    }

    /**
     * Static creator that takes the same argument order as the constructor and does nothing beyond
     * calling it.
     */
    public static StepRateDiffCurrentFromTargetFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        return new StepRateDiffCurrentFromTargetFactory(hostProvider, trainingProvider, formatterProvider);
    }
}
