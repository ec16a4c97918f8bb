/*
 * Builds TotalTimeMin metrics, which speak the workout's elapsed time cut down to whole minutes.
 * It uses providers for the PromptFactory, WorkoutController and UnitFormatter, resolved on every
 * get. Each build registers the metric with the PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TotalTimeMinFactory implements Factory<TotalTimeMin>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public TotalTimeMinFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Each call creates a new metric, and nothing is cached.
     */
    @Override
    public TotalTimeMin get()
    {
        return new TotalTimeMin(this.hostProvider.get(), this.trainingProvider.get(),
                this.formatterProvider.get());
    }

    /**
     * Only forwards the providers to the constructor.
     */
    public static TotalTimeMinFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        return new TotalTimeMinFactory(hostProvider, trainingProvider, formatterProvider);
    }
}
