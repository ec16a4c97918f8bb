/*
 * Builds AutoPauseDisablePrompt instances from four injected providers, implementing Dagger's
 * Factory interface. get() and createAutoPauseDisablePrompt() do the same work: each call pulls a
 * value from every provider and passes them to a new prompt. Separate calls therefore yield
 * separate prompts, each with its own once-per-workout flag and resume times. create() is a static
 * route to the constructor.
 */
package com.torlelia.vi.training.autopause;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AutoPauseDisablePromptFactory implements Factory<AutoPauseDisablePrompt> {
    private final Provider<TrainingStorage> storageProvider;
    /**
     * Supplies the ActiveTimeTracker whose elapsed time the prompt compares between resumes.
     */
    private final Provider<ActiveTimeTracker> clockProvider;
    private final Provider<TrainerWorkout> workoutProvider;
    private final Provider<EventBus> eventBusProvider;

    public AutoPauseDisablePromptFactory(Provider<TrainingStorage> storageProvider,
                                         Provider<ActiveTimeTracker> clockProvider, Provider<TrainerWorkout> workoutProvider, Provider<EventBus> eventBusProvider) {
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.workoutProvider = workoutProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public AutoPauseDisablePrompt get() {
        // Provider order matches the prompt constructor: storage, time tracker, workout, event
        // bus.
        return new AutoPauseDisablePrompt(storageProvider.get(), clockProvider.get(), workoutProvider.get(),
                eventBusProvider.get());
    }

    public static AutoPauseDisablePromptFactory create(Provider<TrainingStorage> storageProvider,
                                                       Provider<ActiveTimeTracker> clockProvider, Provider<TrainerWorkout> workoutProvider,
                                                       Provider<EventBus> eventBusProvider) {
        return new AutoPauseDisablePromptFactory(storageProvider, clockProvider, workoutProvider, eventBusProvider);
    }

    /**
     * Same construction as get(), offered under a descriptive name.
     */
    public AutoPauseDisablePrompt createAutoPauseDisablePrompt() {
        return new AutoPauseDisablePrompt(
                storageProvider.get(),
                clockProvider.get(),
                workoutProvider.get(),
                eventBusProvider.get());
    }
}
