package com.torlelia.vi.training.autopause;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.progress.VolumeAchievedEvent;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.SimpleTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;

/** Module which moves the workout between stages on training events, activity data and achieved volume. */
public class WorkoutStageController {

    private final WorkoutController workoutController;
    private final TrainingStorage storage;
    private final WorkoutStore stateProvider;
    private final TrainerWorkout workout;
    private final EventBus eventBus;

    public WorkoutStageController(WorkoutController workoutController, TrainingStorage storage,
            WorkoutStore stateProvider, TrainerWorkout workout, EventBus eventBus) {
        this.workoutController = workoutController;
        this.storage = storage;
        this.stateProvider = stateProvider;
        this.workout = workout;
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    @Subscribe
    public void onTrainingEvent(TrainingEvent event) {
        WorkoutStage currentStage = stateProvider.getState().getStage();

        // any simple training event will send the wrongStagePostWorkout_Trainer if the current workout state has ENDED
        if (event instanceof SimpleTrainingEvent && currentStage.isEnded()) {
            // Returns, so a SimpleTrainingEvent in ENDED does not go on to the name switch below.
            eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStagePostWorkout_Trainer"));
            return;
        }

        switch (event.getName()) {
            case "startCoolDown_User":
                startCoolDown();
                break;
            case "endCoolDown_User":
                endCoolDown();
                break;
            case "endRun_User":
            // Both end commands go straight to post-workout from any stage. No wrong-stage message
            // is sent.
            case "endWorkout_User":
                // The user decided to end the workout.
                workoutController.startPostWorkout();
                break;
            case "startWorkout_User":
                startWorkout();
                break;
            case "startRun_User":
                startRun();
                break;
            case "pressStartWorkout_User":
                workoutController.start();
                eventBus.post(new NamedTrainingEvent("pressStartWorkout_LB"));
                break;
            default:
                // no action
        }
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot data) {
        // Cycling workouts never change stage from activity data. They move only on commands and
        // volume.
        if (workout.getActivityType().isCycling()) {
            return;
        }

        Location.DetectedActivity currentActivity = data.getDetectedActivity();

        if (stateProvider.getState().getStage() == WorkoutStage.PENDING_WARMUP) {
            // Indoors, warmup starts even while the user is still standing.
            if (currentActivity != Location.DetectedActivity.STAND || workout.isIndoor()) {
                workoutController.startWarmup();
            }
        }

        // The stage is read again here, so if startWarmup has already changed it to WARMUP, the
        // same snapshot goes on to start the run.
        if (stateProvider.getState().getStage() == WorkoutStage.WARMUP) {
            workoutController.startRun();
        }
    }

    @Subscribe
    public void onWorkoutPauseState(WorkoutPauseState pauseState) {
        // A manual resume in any other stage does not change the stage here.
        if (pauseState == WorkoutPauseState.MANUAL_RESUME && stateProvider.getState().getStage() == WorkoutStage.PENDING_WARMUP) {
            // The user manually resumed from the PENDING_WARMUP state, so start the warmup.
            workoutController.startWarmup();
        }
    }

    @Subscribe
    public void onVolumeAchieved(VolumeAchievedEvent event) {
        // Called in whatever stage the workout is in, with no stage check in this method.
        workoutController.startCooldown();
    }

    private void startWorkout() {
        WorkoutState state = stateProvider.getState();
        switch (state.getStage()) {
            // Stages not listed, such as ENDED, fall through to default and do nothing.
            case PRE_TRAINING:
                // user wants to start a workout:
                workoutController.start();
                break;

            case PENDING_WARMUP:
                // should move to warmup state;
                workoutController.startWarmup();
                break;

            case WARMUP:
                // should move straight to training state;
                workoutController.startRun();
                break;

            case IN_RUN:
                // already in a run, so wrong command
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageRunWorkout_Trainer"));
                break;

            case COOLDOWN:
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageCooldownWorkout_Trainer"));
                break;

            default:
                // no action
        }
    }

    private void startRun() {
        WorkoutState state = stateProvider.getState();
        switch (state.getStage()) {
            case PRE_TRAINING:
                // disable warmup
                stateProvider.update(WorkoutStageController::disableWarmup);
                workoutController.start();
                break;

            case PENDING_WARMUP:
                // should move to warmup state;
                workoutController.startWarmup();
                break;

            case WARMUP:
                // should move straight to training state;
                workoutController.startRun();
                break;

            case IN_RUN:
                // already in a run, so wrong command
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageRunRun_Trainer"));
                break;

            default:
                // no action
        }
    }

    private static void disableWarmup(WorkoutState.Builder stateBuilder) {
        stateBuilder.setWarmupEnabled(false);
    }

    private void startCoolDown() {
        WorkoutState state = stateProvider.getState();
        switch (state.getStage()) {
            // A second cooldown request only gets a wrong-stage message.
            case COOLDOWN:
                // already in the cooldown!
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageCooldownCooldown_Trainer"));
                break;

            case IN_RUN:
                // should move to the cooldown
                workoutController.startCooldown();
                break;

            // A cooldown request before the run has begun ends the workout at once rather than
            // starting a cooldown.
            case PENDING_WARMUP:
            case WARMUP:
                // should end workout
                endWorkout();
                break;

            default:
                // no action
        }
    }

    private void endCoolDown() {
        WorkoutState state = stateProvider.getState();
        switch (state.getStage()) {
            // WARMUP and PENDING_WARMUP fall to the default case and are silently ignored.
            case IN_RUN:
                // can't end cooldown when it is already training
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageRunEndCooldown_Trainer"));
                break;
            case COOLDOWN:
                // should end workout
                endWorkout();
                break;

            default:
                // no action
        }
    }

    private void endWorkout() {
        workoutController.startPostWorkout();
    }
}
