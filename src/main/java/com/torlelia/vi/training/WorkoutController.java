/*
 * Runs one training session. The main constructor builds a Dagger component around a new
 * WorkoutStore, which fills the package-private fields, then registers the controller on the event
 * bus. Stage and pause changes are written to the store first and then posted on the bus, where
 * subscribers such as ActiveTimeTracker and SnapshotLogger read the store. Stages only move
 * forward, and complete or discard ends the session. recordSample is polled to turn timer
 * readings, zone and calorie values into a DataSnapshot that is stored and posted.
 */
package com.torlelia.vi.training;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.metrics.calories.EnergyAccumulator;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.zones.engines.HeartRateZoneEngine;
import com.torlelia.vi.training.zones.engines.SpeedZoneEngine;
import com.torlelia.vi.training.events.hardware.HardwareHolder;
import com.torlelia.vi.training.di.TrainingComponent;
import com.torlelia.vi.training.di.TrainingComponentImpl;
import com.torlelia.vi.training.di.TrainingModule;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.TrainingStorageProvider;
import com.torlelia.vi.training.models.data.access.user.TrainerEffortZone;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.Location;
import com.torlelia.vi.training.g.WorkoutLogReader;
import com.torlelia.vi.training.g.WorkoutLogSource;
import com.torlelia.vi.training.routing.RouteRegistry;
import com.torlelia.vi.training.triggers.RouteHandler;
import com.torlelia.vi.training.engine.StatsEngine;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.WorkoutSession.ElapsedClock;
import com.torlelia.vi.training.util.EventRelay;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public class WorkoutController implements TrainingSession {
    private static final String LOG_TAG = "com.torlelia.vi.training.m";

    /**
     * These fields stay null until component.inject runs in the main constructor.
     */
    TrainerWorkout workout;
    TrainingStorage storage;
    WorkoutStore stateHolder;
    SessionConfig config;
    StatsEngine statsCollector;
    ActiveTimeTracker timer;
    Clock clock;
    HeartRateZoneEngine effortZones;
    EnergyAccumulator auxSource;
    SpeedZoneEngine heartRateSource;
    RouteRegistry deviceRegistry;
    SnapshotLogger snapshotLogger;
    StepRateCoachingModule coach;
    EventBus eventBus;
    EventRelay sessionCloser;
    Logger logger;
    Provider<WorkoutLogReader> sensorProvider;
    /**
     * Set only by start() when replaying from a log; while it is null, recordSample neither reads
     * log lines nor advances the clock.
     */
    private WorkoutLogReader activeSensor;

    public WorkoutController(TrainingStorageProvider storage,
                             SessionConfig config,
                             TrainerWorkout workout,
                             WorkoutHooks hooks,
                             Logger logger,
                             InputStream workoutLogStream) {
        // The store is made here and handed to the module, so it becomes the state this controller
        // reads once injected.
        final WorkoutStore stateHolder = new WorkoutStore();
        TrainingComponent component = buildComponent(storage.get(),
                stateHolder,
                config,
                workout,
                hooks,
                logger,
                workoutLogStream);
        // Injection has to come before registration because eventBus is itself an injected field.
        component.inject(this);
        eventBus.register(this);
    }

    private TrainingComponent buildComponent(TrainingStorage storage,
                                             WorkoutStore stateHolder,
                                             SessionConfig config,
                                             TrainerWorkout workout,
                                             WorkoutHooks hooks,
                                             Logger logger,
                                             InputStream workoutLogStream) {
        TrainingComponent trainingComponent =
                TrainingComponentImpl.builder().trainingModule(new TrainingModule(this,
                        storage,
                        stateHolder,
                        config,
                        workout,
                        hooks,
                        logger,
                        workoutLogStream)).build();
        trainingComponent.getExecutorProvider();
        return trainingComponent;
    }

    public void start() {
        final WorkoutState state = stateHolder.getState();
        if (state.getStage().isTraining()) {
            // We have already started training.
            return;
        }
        // Posted before the first stage event.
        eventBus.post(new HardwareHolder(storage.config().connectedHardwareType()));
        // Workouts replayed from a log read their samples from it.
        if (config.nameSource instanceof WorkoutLogSource) {
            // The reader comes from a provider, so one is created only for replay sessions.
            activeSensor = sensorProvider.get();
        }

        // The current stage is posted before advancing, so subscribers see the starting stage and
        // then PENDING_WARMUP.
        publishStage();
        advanceStage(WorkoutStage.PENDING_WARMUP);
        // Cycling workouts go straight through WARMUP to IN_RUN. After that, calling startWarmup
        // or startRun again fails advanceStage's forward check.
        if (workout.getActivityType().isCycling()) {
            startWarmup();
            startRun();
        }
    }

    /**
     * Injects nothing and registers nothing, so every field stays null.
     */
    public WorkoutController() {

    }

    public void startWarmup() {
        advanceStage(WorkoutStage.WARMUP);
    }

    public void startRun() {
        advanceStage(WorkoutStage.IN_RUN);
    }

    public void startCooldown() {
        advanceStage(WorkoutStage.COOLDOWN);
    }

    public void startPostWorkout() {
        advanceStage(WorkoutStage.POST_WORKOUT);
    }

    public void complete() {
        endWorkout(WorkoutStage.COMPLETED);
    }

    public void discard() {
        endWorkout(WorkoutStage.DISCARDED);
    }

    public void pause() {
        changePauseState(WorkoutPauseState.MANUAL_PAUSE);
    }

    public void resume() {
        // Throws IllegalStateException unless the store reports a pause.
        com.google.common.base.Preconditions.checkState(stateHolder.getState().getPauseState().isPaused());
        changePauseState(WorkoutPauseState.MANUAL_RESUME);
    }

    public void autoPause() {
        // An auto pause cannot replace a manual one.
        com.google.common.base.Preconditions.checkState(stateHolder.getState().getPauseState() != WorkoutPauseState.MANUAL_PAUSE);
        changePauseState(WorkoutPauseState.AUTO_PAUSE);
    }

    public void autoResume() {
        // Only an auto pause can be auto-resumed, so a manual pause waits for resume().
        com.google.common.base.Preconditions.checkState(stateHolder.getState().getPauseState() == WorkoutPauseState.AUTO_PAUSE);
        changePauseState(WorkoutPauseState.AUTO_RESUME);
    }

    private void endWorkout(WorkoutStage stage) {
        // A second complete or discard throws IllegalStateException.
        com.google.common.base.Preconditions.checkState(!stateHolder.getState().getStage().isEnded());
        switch (stage) {
            case DISCARDED:
                advanceStage(WorkoutStage.DISCARDED);
                break;
            case COMPLETED:
                advanceStage(WorkoutStage.COMPLETED);
                break;
            default:
                break;
        }
        // Storage is closed and the relay unregistered only after the final stage has been posted.
        storage.close();
        sessionCloser.unregister();
    }

    private void advanceStage(WorkoutStage stage) {
        WorkoutStage oldStage = stateHolder.getState().getStage();
        // Example: at IN_RUN, calling startWarmup throws "Was at stage: IN_RUN. Tried to advance
        // to: WARMUP".
        com.google.common.base.Preconditions.checkState(oldStage.isBefore(stage),
                "Was at stage: " + oldStage.name() + ". Tried to advance to: " + stage.name());
        // The store is updated before the post, so subscribers that read the store during the
        // event see the new stage.
        stateHolder.update((builder) -> applyStage(stage, builder));
        publishStage();
    }

    private static void applyStage(WorkoutStage stage, WorkoutState.Builder builder) {
        builder.setStage(stage);
    }

    private void publishStage() {
        eventBus.post(stateHolder.getState().getStage());
    }

    private void changePauseState(WorkoutPauseState pauseState) {
        stateHolder.update((builder) ->
                applyPauseState(pauseState, builder));
        // Posted after the store update because ActiveTimeTracker's pause trackers read the pause
        // state from the store when this event arrives.
        eventBus.post(pauseState);
    }

    private static void applyPauseState(WorkoutPauseState pauseState,
                                        WorkoutState.Builder builder) {
        builder.setPauseState(pauseState);
    }


    public void recordSample() {
        if (activeSensor != null) {
            // Each replayed sample consumes one log line and advances the clock. Replay needs the
            // injected clock to be an ElapsedClock, or the cast below throws ClassCastException.
            activeSensor.processNextLine();
            ((ElapsedClock) clock).advance();
        }
        // This span runs from the timer's creation and includes pauses; for example, 125,900 ms
        // becomes 125 s for the snapshot. The stats durations use the pause-subtracted active time
        // instead.
        final long millis = timer.getActiveInterval().toDurationMillis();
        // Update stats with the data snapshot's timestamp and send that to all interested parties.
        int intervalSeconds = (int) TimeUnit.SECONDS.convert(millis, TimeUnit.MILLISECONDS);
        int activeSeconds = (int) timer.getElapsed().getStandardSeconds();
        int activeSecondsSinceRunStart = (int) timer.getElapsedSinceRunStart().getStandardSeconds();
        statsCollector.setDurationSeconds2(activeSeconds);
        statsCollector.setDurationExcludingWarmup2(activeSecondsSinceRunStart);

        effortZones.update();
        // For cycling sessions the effort zone, calibration flag and calories are not set here.
        if (!workout.getActivityType().isCycling()) {
            if (!workout.isIndoor()) {
                // -1 marks no zone; it is used indoors and when there is no calibration.
                if (heartRateSource.hasCalibration()) {
                    statsCollector.setEffortZone2(heartRateSource.getSpeedZone());
                } else {
                    statsCollector.setEffortZone2(-1f);
                }
            } else {
                statsCollector.setEffortZone2(-1f);
            }
            statsCollector.setCalibrated2(heartRateSource.hasCalibration());
            statsCollector.setCaloriesBurned2((int) auxSource.accumulate());
        }
        // Built after every setter above, so the snapshot carries this sample's values.
        DataSnapshot snapshot = statsCollector.snapshot(intervalSeconds);

        // Stored before posting, so a subscriber that reads the store sees this snapshot.
        stateHolder.update((builder) -> applySnapshot(snapshot, builder));
        logger.info(LOG_TAG, "cadence provider: " + snapshot.getCadence());
        logger.info(LOG_TAG, "speed provider: " + snapshot.getSpeed());
        eventBus.post(snapshot);
    }

    private static void applySnapshot(DataSnapshot snapshot,
                                      WorkoutState.Builder builder) {
        builder.setDataSnapshot(snapshot);
    }

    public void updateCoaching() {
        if (getState().isStepRateCoaching()) {
            coach.endCoaching();
        }
    }

    public EventRelay getSessionCloser() {
        return sessionCloser;
    }

    public WorkoutState getState() {
        return stateHolder.getState();
    }

    public ActiveTimeTracker getTimer() {
        return timer;
    }

    public RouteHandler findSensor(String query) {
        return deviceRegistry.find(query);
    }

    /**
     * Null when the log directory couldn't be created.
     */
    public String getLogFileName() {
        return snapshotLogger.getFileName();
    }

    public void onLocation(Location location, boolean indoors) {
        statsCollector.update(location, indoors);
    }

    public double getStepRate() {
        return coach.getAverageCadence();
    }

    public List<TrainerEffortZone> getEffortZones() {
        return effortZones.getZones();
    }
}
