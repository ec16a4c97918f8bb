/*
 * Dagger Factory for TotalTime that stores providers for the PromptFactory, WorkoutController and
 * UnitFormatter and resolves them only when get runs, passing them in constructor order. The
 * metric registers itself with the PromptFactory as it is built.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TotalTimeFactory implements Factory<TotalTime>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public TotalTimeFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Creates a fresh metric per call, with no caching between calls.
     */
    @Override
    public TotalTime get()
    {
        return new TotalTime(this.hostProvider.get(), this.trainingProvider.get(), this.formatterProvider.get());
    }

    /**
     * Static creator that forwards the three providers unchanged.
     */
    public static TotalTimeFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        return new TotalTimeFactory(hostProvider, trainingProvider, formatterProvider);
    }
}
