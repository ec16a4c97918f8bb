/*
 * Produces CaloriesTotalSummarizer objects. The get method resolves a PromptFactory, a
 * WorkoutController and a UnitFormatter from the stored providers and hands them to the
 * constructor in that order.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TargetLabelFactory implements Factory<CaloriesTotalSummarizer>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    private final Provider<UnitFormatter> formatterProvider;

    public TargetLabelFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
        this.formatterProvider = formatterProvider;
    }

    /**
     * No result is cached, so every call constructs a fresh CaloriesTotalSummarizer from whatever
     * the providers currently return.
     */
    @Override
    public CaloriesTotalSummarizer get()
    {
        return new CaloriesTotalSummarizer(this.hostProvider.get(), this.trainingProvider.get(),
                this.formatterProvider.get());
    }

    /**
     * Static creator equivalent to calling the constructor with the same three providers.
     */
    public static TargetLabelFactory of(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider, Provider<UnitFormatter> formatterProvider)
    {
        return new TargetLabelFactory(hostProvider, trainingProvider, formatterProvider);
    }
}
