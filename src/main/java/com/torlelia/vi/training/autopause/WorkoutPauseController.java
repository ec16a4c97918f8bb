package com.torlelia.vi.training.autopause;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutController;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.CallStateTracker;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;

/** Class which holds the logic of automatically pausing / resuming the workout. */
public class WorkoutPauseController {

    private final WorkoutController workoutController;
    private final TrainingStorage storage;
    private final WorkoutStore stateProvider;
    private final TrainerWorkout workout;
    private final EventBus eventBus;
    private final Logger logger;

    /**
     * Starting at STAND means a first STAND snapshot is not a transition, so it does not trigger
     * an autopause. The first non-STAND snapshot counts as leaving STAND.
     */
    private Location.DetectedActivity lastActivity = Location.DetectedActivity.STAND;
    private boolean skipAutoPause;
    private boolean phoneCallActive;
    private WorkoutPauseState lastPauseState = WorkoutPauseState.MANUAL_RESUME;

    public WorkoutPauseController(WorkoutController workoutController, TrainingStorage storage,
            WorkoutStore stateProvider, TrainerWorkout workout, EventBus eventBus, Logger logger) {
        this.workoutController = workoutController;
        this.storage = storage;
        this.stateProvider = stateProvider;
        this.workout = workout;
        this.eventBus = eventBus;
        this.logger = logger;
        eventBus.register(this);
    }

    @Subscribe
    public void onDataSnapshot(DataSnapshot snapshot) {
        Location.DetectedActivity detectedActivity = snapshot.getDetectedActivity();

        // Edge-triggered: only the step into STAND tries to pause. Staying in STAND does not
        // retry.
        if (detectedActivity == Location.DetectedActivity.STAND && lastActivity != Location.DetectedActivity.STAND) {
            logger.debug("WorkoutPauseModule", "Workout pause detected.");
            tryAutoPause();
        } else if (detectedActivity != Location.DetectedActivity.STAND && lastActivity == Location.DetectedActivity.STAND) {
            // The user is no longer STANDing. Reset the skipAutoPause flag.
            skipAutoPause = false;

            // Resumes only out of AUTO_PAUSE, so walking never undoes a manual pause.
            if (stateProvider.getState().getPauseState() == WorkoutPauseState.AUTO_PAUSE) {
                logger.debug("WorkoutPauseModule", "Workout resume detected.");
                workoutController.autoResume();
                eventBus.post(new NamedTrainingEvent("workoutAutoResume_LB"));
            }
        }

        // Updated after both branches, because each branch compares against the previous activity.
        lastActivity = detectedActivity;
    }

    @Subscribe
    public void onWorkoutPauseState(WorkoutPauseState pauseState) {
        if (pauseState == WorkoutPauseState.MANUAL_RESUME && lastPauseState == WorkoutPauseState.AUTO_PAUSE) {
            // The user previously was autopaused, and just got manually resumed. Avoid autopausing again
            // until the user leaves the STAND activity type.
            logger.warn("WorkoutPauseModule", "Workout manually resumed from autopause; skipAutoPause = true");
            skipAutoPause = true;
        }

        // Recorded on every event so the next call can detect the AUTO_PAUSE to MANUAL_RESUME
        // step.
        lastPauseState = pauseState;
    }

    @Subscribe
    public void onTrainingEvent(TrainingEvent event) {
        // Resume workout when user asks to resume
        // Pause workout when user asks to pause
        switch (event.getName()) {
            // The user command and the LB event share one action. The same applies to the resume
            // pair below.
            case "workoutPause_User":
            case "workoutManualPause_LB":
                workoutController.pause();
                break;
            case "workoutResume_User":
            case "workoutManualResume_LB":
                workoutController.resume();
                break;
            default:
                // No action
        }
    }

    @Subscribe
    public void onPhoneStatusEvent(CallStateTracker callStateTracker) {
        WorkoutPauseState pauseState = stateProvider.getState().getPauseState();

        // An indoor call pauses manually and returns early. Indoor workouts are never autopaused
        // anyway, as isAutoPauseAllowed shows.
        if (callStateTracker.getState() == CallStateTracker.CallState.ACTIVE && workout.isIndoor() && !pauseState.isPaused()) {
            // If there is a phone call coming in and the workout is indoor and not paused,
            // send a manual pause event.
            logger.debug("WorkoutPauseModule", "Phone call active and workout is indoor: sending manual pause.");
            eventBus.post(new NamedTrainingEvent("workoutManualPause_LB"));
            return;
        }

        if (callStateTracker.getState() == CallStateTracker.CallState.ACTIVE) {
            logger.warn("WorkoutPauseModule", "Phone call is active; treating autopause as enabled.");
            phoneCallActive = true;

            // The step into STAND has already passed, so without this call a user already standing
            // would not be paused until they moved and stopped again.
            if (lastActivity == Location.DetectedActivity.STAND) {
                logger.warn("WorkoutPauseModule", "Already STANDing; attempting to autopause.");
                tryAutoPause();
            }
        } else {
            logger.warn("WorkoutPauseModule", "Phone call is not active; autopause will depend on the user's setting.");
            phoneCallActive = false;
        }
    }

    /**
     * Checks the current state and current workout and returns true if and only if the workout is allowed
     * to be autopaused at this time. The logic here dictates whether or not the workout will pause while
     * the user is detected to be STANDing.
     *
     * @return true if the workout is allowed to be autopaused, false otherwise.
     */
    private boolean isAutoPauseAllowed() {
        // Checks run in order and the first failing one returns, so only that reason is logged.
        WorkoutState state = stateProvider.getState();

        // We never autopause for cycling workouts.
        if (workout.getActivityType().isCycling()) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: activity type is cycling.");
            return false;
        }

        // No autopausing on indoor workouts.
        if (workout.isIndoor()) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: workout is indoors.");
            return false;
        }

        // No autopausing outside of a training stage.
        if (!state.getStage().isTraining()) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: the workout is not currently in a training stage.");
            return false;
        }

        // No autopausing if the workout is manually paused.
        if (state.getPauseState() == WorkoutPauseState.MANUAL_PAUSE) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: workout already manually paused.");
            return false;
        }

        // If the user does not want us to autopause, then don't. A phone call coming in works as if autopause is
        // enabled, until the call goes inactive.
        if (!storage.settings().isPauseWhenWalking() && !phoneCallActive) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: autopause is disabled.");
            return false;
        }

        // If skipAutoPause is set to true, don't autopause. This can happen following a user-induced resume from an
        // already-autopaused workout, if the user has not walked since the workout was resumed.
        if (skipAutoPause) {
            logger.debug("WorkoutPauseModule", "Skipping autopause: skipAutoPause is true");
            return false;
        }

        return true;
    }

    /**
     * Both the pause and the LB event happen only when every check in isAutoPauseAllowed passes.
     */
    private void tryAutoPause() {
        if (isAutoPauseAllowed()) {
            workoutController.autoPause();
            eventBus.post(new NamedTrainingEvent("workoutAutoPause_LB"));
        }
    }
}
