/*
 * Builds WorkoutPauseController instances from six injected providers through Dagger's Factory
 * interface. get() and createWorkoutPauseController() both read every provider once and call the
 * controller constructor, which registers the new controller on the event bus it receives. Calling
 * either twice therefore yields two separate subscribers, each with its own pause tracking.
 * create() is a static entry that wraps the constructor.
 */
package com.torlelia.vi.training.autopause;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkoutPauseControllerFactory implements Factory<WorkoutPauseController> {
    private final Provider<WorkoutController> workoutControllerProvider;
    private final Provider<TrainingStorage> storageProvider;
    /**
     * Despite its name this provides the WorkoutStore the controller reads pause state and stage
     * from.
     */
    private final Provider<WorkoutStore> stateProvider;
    private final Provider<TrainerWorkout> workoutProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * Supplies the Logger the controller writes its debug and warning lines to.
     */
    private final Provider<Logger> loggerProvider;

    public WorkoutPauseControllerFactory(Provider<WorkoutController> workoutControllerProvider,
                                         Provider<TrainingStorage> storageProvider, Provider<WorkoutStore> stateProvider,
                                         Provider<TrainerWorkout> workoutProvider, Provider<EventBus> eventBusProvider,
                                         Provider<Logger> loggerProvider) {
        this.workoutControllerProvider = workoutControllerProvider;
        this.storageProvider = storageProvider;
        this.stateProvider = stateProvider;
        this.workoutProvider = workoutProvider;
        this.eventBusProvider = eventBusProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public WorkoutPauseController get() {
        // Argument order must match the controller constructor: controller, storage, store,
        // workout, bus, logger.
        return new WorkoutPauseController(
                workoutControllerProvider.get(),
                storageProvider.get(),
                stateProvider.get(),
                workoutProvider.get(),
                eventBusProvider.get(),
                loggerProvider.get());
    }

    /**
     * Keeps the constructor's argument order.
     */
    public static WorkoutPauseControllerFactory create(
            Provider<WorkoutController> workoutControllerProvider, Provider<TrainingStorage> storageProvider,
            Provider<WorkoutStore> stateProvider, Provider<TrainerWorkout> workoutProvider,
            Provider<EventBus> eventBusProvider, Provider<Logger> loggerProvider) {
        return new WorkoutPauseControllerFactory(workoutControllerProvider, storageProvider, stateProvider,
                workoutProvider, eventBusProvider, loggerProvider);
    }

    public WorkoutPauseController createWorkoutPauseController() {
        return new WorkoutPauseController(
                workoutControllerProvider.get(),
                storageProvider.get(),
                stateProvider.get(),
                workoutProvider.get(),
                eventBusProvider.get(),
                loggerProvider.get());
    }
}
