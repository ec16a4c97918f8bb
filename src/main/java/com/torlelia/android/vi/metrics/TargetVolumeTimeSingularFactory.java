/*
 * Creates a TargetVolumeTimeSingular from freshly resolved PromptFactory and WorkoutController
 * providers on each get. The new metric registers itself with that PromptFactory during
 * construction, and the of method only forwards to the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TargetVolumeTimeSingularFactory implements Factory<TargetVolumeTimeSingular>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    public TargetVolumeTimeSingularFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
    }

    /**
     * Nothing is reused, so two calls mean two metrics and two registerSpecialVariable calls.
     */
    @Override
    public TargetVolumeTimeSingular get()
    {
        return new TargetVolumeTimeSingular(this.hostProvider.get(), this.trainingProvider.get());
    }

    public static TargetVolumeTimeSingularFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        return new TargetVolumeTimeSingularFactory(hostProvider, trainingProvider);
    }
}
