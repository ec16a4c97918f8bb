/*
 * Dagger Factory for StepRateWindow that holds providers for the PromptFactory, WorkoutController
 * and UnitFormatter. The get method resolves all three and passes them in constructor order, and
 * the new metric registers itself with the PromptFactory.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StepRateWindowFactory implements Factory<StepRateWindow>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public StepRateWindowFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * Each call produces a distinct metric. The providers are not consulted until here, so their
     * scopes decide whether the controller and formatter are shared.
     */
    @Override
    public StepRateWindow get()
    {
        return new StepRateWindow(this.hostProvider.get(), this.trainingProvider.get(),
                this.formatterProvider.get());
    }

    public static StepRateWindowFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        return new StepRateWindowFactory(hostProvider, trainingProvider, formatterProvider);
    }
}
