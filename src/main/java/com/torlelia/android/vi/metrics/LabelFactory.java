/*
 * Supplies RaceRunnerCountPrompt objects by resolving a PromptFactory provider and a
 * WorkoutController provider on every get and handing both to the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LabelFactory implements Factory<RaceRunnerCountPrompt>
{
    private final Provider<PromptFactory> hostProvider;

    private final Provider<WorkoutController> trainingProvider;

    public LabelFactory(Provider<PromptFactory> hostProvider,
            Provider<WorkoutController> trainingProvider)
    {
        this.hostProvider = hostProvider;
        this.trainingProvider = trainingProvider;
    }

    /**
     * Nothing is cached, so two get calls yield two separate prompts, each built from whatever the
     * providers return at that moment.
     */
    @Override
    public RaceRunnerCountPrompt get()
    {
        return new RaceRunnerCountPrompt(this.hostProvider.get(), this.trainingProvider.get());
    }

    public static LabelFactory of(Provider<PromptFactory> hostProvider, Provider<WorkoutController>
            trainingProvider)
    {
        return new LabelFactory(hostProvider, trainingProvider);
    }
}
