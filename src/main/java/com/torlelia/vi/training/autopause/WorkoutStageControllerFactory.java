/*
 * Builds WorkoutStageController instances from five injected providers through Dagger's Factory
 * interface. get() and createWorkoutStageController() perform identical work: each reads every
 * provider once and passes the values to the constructor. That constructor registers the new
 * controller on the received event bus, so every call adds another subscriber reacting to training
 * events, data snapshots, pause states and volume events. create() is a static wrapper over the
 * constructor.
 */
package com.torlelia.vi.training.autopause;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WorkoutStageControllerFactory implements Factory<WorkoutStageController> {
    private final Provider<WorkoutController> workoutControllerProvider;
    private final Provider<TrainingStorage> storageProvider;
    /**
     * Provides the WorkoutStore whose stage the controller reads and updates, for example to turn
     * warmup off.
     */
    private final Provider<WorkoutStore> stateProvider;
    private final Provider<TrainerWorkout> workoutProvider;
    private final Provider<EventBus> eventBusProvider;

    public WorkoutStageControllerFactory(Provider<WorkoutController> workoutControllerProvider,
                                         Provider<TrainingStorage> storageProvider, Provider<WorkoutStore> stateProvider,
                                         Provider<TrainerWorkout> workoutProvider, Provider<EventBus> eventBusProvider) {
        this.workoutControllerProvider = workoutControllerProvider;
        this.storageProvider = storageProvider;
        this.stateProvider = stateProvider;
        this.workoutProvider = workoutProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public WorkoutStageController get() {
        // Argument order follows the constructor: controller, storage, store, workout, bus.
        return new WorkoutStageController(
                workoutControllerProvider.get(),
                storageProvider.get(),
                stateProvider.get(),
                workoutProvider.get(),
                eventBusProvider.get());
    }

    public static WorkoutStageControllerFactory create(
            Provider<WorkoutController> workoutControllerProvider, Provider<TrainingStorage> storageProvider,
            Provider<WorkoutStore> stateProvider, Provider<TrainerWorkout> workoutProvider, Provider<EventBus> eventBusProvider) {
        return new WorkoutStageControllerFactory(workoutControllerProvider, storageProvider, stateProvider,
                workoutProvider, eventBusProvider);
    }

    /**
     * Same construction as get().
     */
    public WorkoutStageController createWorkoutStageController() {

        return new WorkoutStageController(
                workoutControllerProvider.get(),
                storageProvider.get(),
                stateProvider.get(),
                workoutProvider.get(),
                eventBusProvider.get());

    }

}
