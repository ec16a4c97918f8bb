/*
 * Coaches a runner's step rate by reacting to EventBus events: stage changes, pause and resume,
 * phone call state, user requests and data snapshots. A start request resets per-session state and
 * posts an init event. That event's callback evaluates the 30-second active cadence average, and a
 * low result starts a metronome cycle. Each snapshot then checks whether the cycle has run long
 * enough, after which checkSuccess either retries or moves to a consistency phase that samples
 * cadence and reports whether it held. Handlers share the store's coaching flag, latestSnapshot
 * and the coaching state, and a training snapshot must arrive before any evaluation or
 * checkNotNull throws.
 */
package com.torlelia.vi.training.coaching;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.base.Preconditions;
import com.torlelia.vi.training.ActiveTimeTracker;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.sensors.FlagHolder;
import com.torlelia.vi.training.events.sample.CountSample;
import com.torlelia.vi.training.events.core.CallStateTracker;
import com.torlelia.vi.training.events.core.TrainingEventListener;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.SimpleTrainingEvent;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.data.transfer.config.GeneralDefinitions;
import com.torlelia.vi.training.models.stats.CadenceProvider;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.RollingBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StepRateCoachingModule {
    private final ActiveTimeTracker clock;
    private final WorkoutStore workoutStateHolder;
    private final EventBus eventBus;
    private final Logger logger;
    /**
     * Only the step-rate section of the engine definitions is kept; thresholds, durations and
     * retry limits all come from it.
     */
    private final GeneralDefinitions.StepRateCoachingModuleConfig config;
    /**
     * Held in one field so every event that ends coaching carries the same listener, which clears
     * the store's coaching flag when invoked.
     */
    private final TrainingEventListener stopAction;
    /**
     * Starts as CANCEL; onDataUpdate samples consistency only in CONSISTENCY, and onStageChange
     * skips finishing when already FINISH.
     */
    private CoachingState state = CoachingState.CANCEL;
    /**
     * Fixed in the constructor. When false, the pause, phone and data handlers return at once and
     * a user start request only gets an unavailable message, while stage changes are still
     * handled.
     */
    private boolean enabled;
    /**
     * Clock seconds at the start of the current metronome cycle, compared against
     * metronomeDurationInSeconds.
     */
    private int metronomeStartSeconds;
    private int consistencyStartSeconds;
    private boolean cadenceLow;
    private boolean cadenceMildLow;
    /**
     * Counts metronome cycles started in this session; scheduleRetry compares it with
     * numberOfCyclesForRetry.
     */
    private int cycleCount;
    private boolean retryUsed;
    private boolean metronomeActive;
    /**
     * Last seen call state, so only transitions act; while true, snapshots are ignored and a
     * resume leaves the metronome off.
     */
    private boolean phoneCallActive;
    /**
     * Cadence last sent to the metronome, reused when resuming after a pause or call and for each
     * retry cycle.
     */
    private int metronomeCadence;
    private String retryMessage;
    private int consistencyStartCadence;
    /**
     * 0 before any PENDING_WARMUP stage, -1 after one, then set by evaluateCadence; read only
     * through getTargetCadence.
     */
    private int targetCadence;
    /**
     * Average captured when a user request arrives; evaluateCadence uses it in place of the later
     * average.
     */
    private int userStartCadence;
    /**
     * Null until a snapshot arrives while training, unpaused and off a call; cadence reads go
     * through checkNotNull and throw while it is null.
     */
    private DataSnapshot latestSnapshot;
    /**
     * Starts as an immutable empty list; resetState and finishCoaching replace it with an
     * ArrayList before collectConsistency adds to it.
     */
    private List<RollingBuffer.Snapshot<CadenceProvider.CadenceUpdate>> consistencyCadenceSnapshots = Collections.emptyList();

    public StepRateCoachingModule(ActiveTimeTracker clock, WorkoutStore workoutStateHolder, EventBus eventBus, Logger logger, EngineDefinitions config, TrainerWorkout workout) {
        this.clock = clock;
        this.workoutStateHolder = workoutStateHolder;
        this.eventBus = eventBus;
        this.logger = logger;
        this.config = config.general.stepRateCoachingModule;

        stopAction = this::clearCoachingFlag;

        ActivityType activityType = workout.getActivityType();
        // Running activities qualify except the walk-to-run, interval and fartlek types.
        enabled = workout.getActivityType().isRunning() && activityType != ActivityType.WALK_TO_RUN && activityType != ActivityType.INTERVAL_RUN && activityType != ActivityType.FARTLEK_RUN;

        // Registered even when disabled, so stage changes and user requests still reach this
        // instance.
        eventBus.register(this);
    }

    private void clearCoachingFlag() {
        setCoachingFlag(false);
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        // This local is the store's WorkoutState and shadows the coaching-state field, which this
        // method writes as this.state.
        WorkoutState state = workoutStateHolder.getState();
        switch (stage) {
            case PENDING_WARMUP:
                setCoachingFlag(false);
                latestSnapshot = null;
                // Clears the flag, counters and consistency list, but leaves metronomeCadence and
                // metronomeActive as they were.
                resetState();
                targetCadence = -1;
                this.state = CoachingState.IDLE;
                break;
            case COOLDOWN:
            case POST_WORKOUT:
            case COMPLETED:
                // Prevents finishing twice when cooldown, post-workout and completion arrive in
                // turn. finishCoaching runs only if coaching was in progress, but the metronome is
                // stopped in every case.
                if (this.state != CoachingState.FINISH) {
                    this.state = CoachingState.FINISH;
                    if (state.isStepRateCoaching()) {
                        setCoachingFlag(false);
                        finishCoaching();
                    }
                }
                stopMetronome();
                break;
            case DISCARDED:
                // A discarded workout stops coaching only if it was in progress; stages not listed
                // in this switch change nothing.
                this.state = CoachingState.CANCEL;
                if (state.isStepRateCoaching()) {
                    setCoachingFlag(false);
                    stopCoaching();
                }
                break;
        }
    }

    @Subscribe
    public void onPauseResume(WorkoutPauseState pauseState) {
        if (!enabled) {
            return;
        }

        logger.warn("SRC", "onPauseResume() isPaused: " + pauseState.isPaused() + ", phoneCallActive: " + phoneCallActive);

        // During a call the phone handler controls the metronome: a pause leaves it off, and a
        // resume must wait for the call to end.
        if (phoneCallActive) {
            return;
        }

        if (pauseState.isPaused()) {
            stopMetronome();
        } else {
            WorkoutState state = workoutStateHolder.getState();
            if (state.isStepRateCoaching()) {
                // Passing false keeps cycleCount and metronomeStartSeconds, so the current cycle
                // continues instead of a new one starting.
                startMetronome(false, metronomeCadence);
            }
        }
    }

    @Subscribe
    public void onPhoneStatusEvent(CallStateTracker phoneStatusEvent) {
        if (!enabled) {
            return;
        }

        // Logged before the field is updated, so the message shows the previous call state.
        logger.warn("SRC", "onPhoneStatusEvent() event: " + phoneStatusEvent.getState().name() + ", phoneCallActive: " + phoneCallActive);

        boolean phoneCallActive = phoneStatusEvent.getState().isActive();
        // Repeated events with the same state are ignored.
        if (phoneCallActive != this.phoneCallActive) {
            this.phoneCallActive = phoneCallActive;
            if (phoneCallActive) {
                logger.warn("SRC", "Phone call started, stopping metronome.");
                stopMetronome();
            }
            else {
                WorkoutState state = workoutStateHolder.getState();
                // After a call, the metronome resumes only when coaching is on and the workout is
                // not paused, matching onPauseResume.
                if (state.isStepRateCoaching() && !state.getPauseState().isPaused()) {
                    logger.warn("SRC", "Phone call ended, resuming metronome");
                    startMetronome(false, metronomeCadence);
                }
            }
        }
    }

    @Subscribe
    public void onUserTrainingEvent(SimpleTrainingEvent userEvent) {
        WorkoutState state = workoutStateHolder.getState();
        WorkoutStage stage = state.getStage();

        // Checks run in order, so an active session or a pause is reported before the stage is
        // considered.
        if (Objects.equals(userEvent.getName(), "startStepRateCoaching_User")) {
            if (!enabled) {
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStage_SRC_CurrentlyUnavailable_Trainer"));
                return;
            }
            else {
                if (state.isStepRateCoaching()) {
                    eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageAlreadyInCoaching_Trainer"));
                }
                else if (state.getPauseState().isPaused()) {
                    eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageDuringPauseCoaching_Trainer"));
                }
                else if (stage == WorkoutStage.PRE_TRAINING) {
                    eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStagePreWorkoutCoaching_Trainer"));
                }
                else if (stage == WorkoutStage.PENDING_WARMUP) {
                    eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStagePendingCoaching_Trainer"));
                }
                else if (stage == WorkoutStage.WARMUP || stage == WorkoutStage.IN_RUN) {
                    // Captured now because evaluateCadence runs later from the init event's
                    // callback; throws if no training snapshot has arrived yet.
                    userStartCadence = (int)Preconditions.checkNotNull(latestSnapshot).getCadence().getLast30Active().getAverage();
                    startCoaching(CoachingSource.USER);
                }
                else if (stage == WorkoutStage.COOLDOWN) {
                    eventBus.post(new NamedTrainingEvent("wrongStage_LB", "wrongStageCooldownCoaching_Trainer"));
                }
            }
        }
        else if (Objects.equals(userEvent.getName(), "endCoaching_User")) {
            // An end request is ignored when coaching is not in progress.
            if (state.isStepRateCoaching()) {
                endCoaching();
            }
        }

        // Runs after the block above, so a start request outside training can post a wrong-stage
        // event here in addition to one from the earlier checks.
        if (!stage.isTraining()) {
            if (Objects.equals(userEvent.getName(), "startStepRateCoaching_User")) {
                String message = "wrongStagePostWorkout_Trainer";
                if (stage == WorkoutStage.PRE_TRAINING)
                    message = "wrongStagePreWorkoutCoaching_Trainer";
                eventBus.post(new NamedTrainingEvent("wrongStage_LB", message));
            }
        }
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot evt) {
        if (!enabled)
            return;

        WorkoutState state = workoutStateHolder.getState();
        // Snapshots outside training, during a pause or during a call are dropped before being
        // cached, so latestSnapshot reflects only active running.
        if (!state.getStage().isTraining() || state.getPauseState().isPaused() || phoneCallActive) {
            return;
        }

        latestSnapshot = evt;

        // A running metronome takes precedence; consistency samples are collected only when no
        // coaching cycle is being timed.
        if (metronomeActive && state.isStepRateCoaching()) {
            checkMetronomeFinished();
        }
        else if (this.state == CoachingState.CONSISTENCY) {
            collectConsistency(evt);
        }
    }

    public void startCoaching(CoachingSource source) {
        if (!enabled) {
            logger.verbose("SRC", "startCoaching ignored because module is not active");
            return;
        }

        // Each session starts from cleared counters and flags, so retries and messages from an
        // earlier session do not carry over.
        resetState();
        state = CoachingState.INIT;
        eventBus.post(new FlagHolder(true));
        // Evaluation is deferred to the callback attached to this event, so nothing is measured
        // until whatever handles the event invokes it.
        eventBus.post(new NamedTrainingEvent(source == CoachingSource.ACTION_TRIGGER ? "T_strideRateCoaching_Trainer_LB" : "strideRateCoachingInit_LB", () -> beginCoaching(source)));
    }

    private void beginCoaching(CoachingSource source) {
        evaluateCadence(source);
    }

    public void endCoaching() {
        state = CoachingState.CANCEL;
        stopCoaching();
    }

    /**
     * Needs a fresh list here because the initial empty list cannot be added to.
     */
    private void resetState() {
        setCoachingFlag(false);

        retryUsed = false;

        cadenceLow = false;
        cadenceMildLow = false;

        cycleCount = 0;

        metronomeStartSeconds = 0;
        consistencyStartSeconds = 0;

        retryMessage = null;

        consistencyCadenceSnapshots = new ArrayList<>();
    }

    /**
     * With isContinuity true a new cycle begins: cycleCount rises and the cycle timer restarts
     * from the clock. With false, the start is only reposted at the given cadence.
     */
    private void startMetronome(boolean isContinuity, int cadence) {
        if (isContinuity) {
            cycleCount++;
            metronomeStartSeconds = (int) clock.getElapsed().getStandardSeconds();
        }

        metronomeCadence = cadence;
        metronomeActive = true;
        eventBus.post(new CountSample(true, cadence));
    }

    /**
     * Posts a stop with the last cadence even when no metronome is active, so callers can stop it
     * unconditionally.
     */
    private void stopMetronome() {
        metronomeActive = false;
        eventBus.post(new CountSample(false, metronomeCadence));
    }

    private void checkMetronomeFinished() {
        // The comparison is strict: with a 60-second duration and a start at 100 s, the first
        // snapshot at 161 s or later ends the cycle.
        if (clock.getElapsed().getStandardSeconds() - metronomeStartSeconds > config.metronomeDurationInSeconds) {
            state = CoachingState.CHECK_SUCCESS;
            checkSuccess();
        }
    }

    private void collectConsistency(DataSnapshot evt) {
        // A sample is taken only when a snapshot falls exactly on a multiple of the window after
        // the phase start. For example, a start at 300 with a 10 s window samples at 300, 310, 320
        // and so on, and seconds without a snapshot add nothing.
        if ((long) (evt.getDurationSeconds() - consistencyStartSeconds) % config.meanCadenceWindowInSeconds == 0) {
            consistencyCadenceSnapshots.add(evt.getCadence().getLast30());
            logger.warn("SRC", "Added consistencyCadenceSnapshots - " + consistencyCadenceSnapshots.size());
        }

        // The target count uses integer division, so 120 s over a 10 s window needs 12 samples;
        // equality is reached once, because the state leaves CONSISTENCY below.
        if (consistencyCadenceSnapshots.size() == config.consistencyDurationInSeconds / config.meanCadenceWindowInSeconds) {
            logger.warn("SRC", "ConsistencyCadenceSnapshots filled, checking consistency");

            int validSnapCount = 0;
            int validSnapSum = 0;
            for (RollingBuffer.Snapshot<CadenceProvider.CadenceUpdate> snap : consistencyCadenceSnapshots) {
                if (snap.isValid()) {
                    validSnapCount++;
                    validSnapSum += snap.getAverage();
                }
            }

            logger.warn("SRC", "Comparing valid snapshots (" + validSnapCount + ") with min required (" + config.consistencyMinValidSnapshots + ")");

            // Invalid samples are skipped, and the average is taken only when enough valid ones
            // remain; valid averages 170, 168 and 171 give 509 / 3 = 169.
            if (validSnapCount >= config.consistencyMinValidSnapshots) {
                int averageCadence = validSnapSum / validSnapCount;

                logger.warn("SRC", "Checking which event to fire. averageCadence: " + averageCadence + ", consistencyStartCadence: " + consistencyStartCadence);

                // With a start of 175, a decrease margin of 8 and a maintain margin of 3, an
                // average of 167 or less reports a decrease, 172 or more reports maintenance, and
                // 168 to 171 posts nothing.
                if (averageCadence <= consistencyStartCadence - config.consistencyDecreaseMinSPMLower) {
                    eventBus.post(new NamedTrainingEvent("strideRateConsistencyNew_LB", "strideRateConsistencyNewDecrease_Trainer"));
                }
                else if (averageCadence >= consistencyStartCadence - config.consistencyMaintainMaxSPMLower) {
                    eventBus.post(new NamedTrainingEvent("strideRateConsistencyNew_LB", "strideRateConsistencyNewMaintain_Trainer"));
                }
            }

            // Sampling ends after one check, whether or not an event was posted.
            state = CoachingState.IDLE;
        }
    }

    private void evaluateCadence(CoachingSource source) {
        // Action-triggered sessions use the TR_ variant of each message.
        String cadenceLowMessage = source == CoachingSource.USER ? "strideRateLow_LB" : "TR_strideRateLow_LB";
        String cadenceMildLowMessage = source == CoachingSource.USER ? "strideRateMildLow_LB" : "TR_strideRateMildLow_LB";
        String cadenceHighMessage = source == CoachingSource.USER ? "strideRateHigh_LB" : "TR_strideRateHigh_LB";
        String cadenceOptimalMessage = source == CoachingSource.USER ? "strideRateAlreadyOptimal_LB" : "TR_strideRateAlreadyOptimal_LB";

        int averageCadence = (int)Preconditions.checkNotNull(latestSnapshot).getCadence().getLast30Active().getAverage();

        // If the store flag is still off when the callback runs, coaching is switched on here, and
        // a user session uses the average cached at request time.
        if (!workoutStateHolder.getState().isStepRateCoaching()) {
            setCoachingFlag(true);

            // Use cached value
            if (source == CoachingSource.USER) {
                averageCadence = userStartCadence;
            }
        }

        // Below cadenceLowValue targets 165, and below cadenceOptimalValue targets the optimal
        // value. Below cadenceHighValue counts as already optimal, and anything higher is reported
        // as high; those last two end the session at once with stopAction.
        if (averageCadence < config.cadenceLowValue) {
            cadenceLow = true;
            targetCadence = 165;
            // The metronome starts only when this event's callback runs, and only if coaching is
            // still on at that point.
            eventBus.post(new NamedTrainingEvent(cadenceLowMessage, this::retryAtLowCadence));
        }
        else if (averageCadence >= config.cadenceLowValue && averageCadence < config.cadenceOptimalValue) {
            targetCadence = config.cadenceOptimalValue;
            // targetCadence is the configured optimal value, but the callback starts the metronome
            // at 175.
            eventBus.post(new NamedTrainingEvent(cadenceMildLowMessage, this::retryAtOptimalCadence));
        }
        else if (averageCadence >= config.cadenceOptimalValue && averageCadence < config.cadenceHighValue) {
            eventBus.post(new NamedTrainingEvent(cadenceOptimalMessage, stopAction));
            eventBus.post(new FlagHolder(false));
            state = CoachingState.IDLE;
        }
        else {
            eventBus.post(new NamedTrainingEvent(cadenceHighMessage, stopAction));
            eventBus.post(new FlagHolder(false));
            state = CoachingState.IDLE;
        }
    }

    private void retryAtLowCadence() {
        // Re-reading the flag means a session ended before the callback fires does not start a
        // metronome.
        WorkoutState workoutState = workoutStateHolder.getState();
        if (workoutState.isStepRateCoaching()) {
            startMetronome(true, 165);
        }
    }

    private void retryAtOptimalCadence() {
        WorkoutState workoutState = workoutStateHolder.getState();
        if (workoutState.isStepRateCoaching()) {
            startMetronome(true, 175);
        }
    }

    /**
     * Runs once a metronome cycle has lasted its duration. It uses the same bands as
     * evaluateCadence, but low results retry and good results start consistency tracking.
     */
    private void checkSuccess() {
        int averageCadence = (int)Preconditions.checkNotNull(latestSnapshot).getCadence().getLast30Active().getAverage();

        // Reset on each check so the give-up message reflects only the latest result.
        cadenceMildLow = false;

        if (averageCadence < config.cadenceLowValue) {
            cadenceLow = true;
            retryMessage = "strideRateStillLow_LB";
            state = CoachingState.RETRY;
            scheduleRetry();
        }
        else if (averageCadence >= config.cadenceLowValue && averageCadence < config.cadenceOptimalValue) {
            cadenceMildLow = true;
            // cadenceLow stays set from any earlier low result in the session, so rising from low
            // to mild low reports an improvement.
            if (cadenceLow)
                retryMessage = "strideRateImprovedMildLow_LB";
            else
                retryMessage = "strideRateStillMildLow_LB";
            state = CoachingState.RETRY;
            scheduleRetry();
        }
        else if (averageCadence >= config.cadenceOptimalValue && averageCadence < config.cadenceHighValue) {
            // Optimal and high both lead to the consistency phase; stopAction clears the coaching
            // flag when the event's listener runs.
            eventBus.post(new NamedTrainingEvent("strideRateOptimal_LB", stopAction));
            state = CoachingState.CONSISTENCY;
            startConsistencyPhase();
        }
        else {
            eventBus.post(new NamedTrainingEvent("strideRateHigh_LB", stopAction));
            state = CoachingState.CONSISTENCY;
            startConsistencyPhase();
        }
    }

    private void scheduleRetry() {
        Preconditions.checkNotNull(retryMessage);
        // With numberOfCyclesForRetry at 2, a failed first cycle (count 1) starts a second, and a
        // failed second gives up; while retryUsed is true this branch always retries.
        if (retryUsed || cycleCount < config.numberOfCyclesForRetry) {
            startMetronome(true, metronomeCadence);
            eventBus.post(new NamedTrainingEvent(retryMessage));
        }
        else {
            retryUsed = true;

            // The give-up message follows the latest result, mild low or low.
            String nextMessage = cadenceMildLow ? "strideRateMildLowTryNextTime_LB" : "strideRateLowTryNextTime_LB";
            eventBus.post(new NamedTrainingEvent(nextMessage, stopAction));

            finishCoaching();
        }
    }

    private void startConsistencyPhase() {
        // The baseline is the clock time and the instantaneous cadence rather than the 30-second
        // average, and collectConsistency compares against it.
        consistencyStartSeconds = (int) clock.getElapsed().getStandardSeconds();

        consistencyStartCadence = (int)Preconditions.checkNotNull(latestSnapshot).getCadence().getCurrentValue();

        // finishCoaching clears the sample list, sets CONSISTENCY and stops the metronome, so
        // sampling starts on the next snapshot.
        finishCoaching();
    }

    /**
     * Leaves the coaching state to the caller; endCoaching sets CANCEL first.
     */
    private void stopCoaching() {
        setCoachingFlag(false);

        stopMetronome();
        eventBus.post(new NamedTrainingEvent("strideRateCoachingStop_LB"));
        eventBus.post(new FlagHolder(false));
    }

    /**
     * Does not clear the store flag itself; callers either clear it directly or post stopAction
     * alongside.
     */
    private void finishCoaching() {
        consistencyCadenceSnapshots = new ArrayList<>();
        state = CoachingState.CONSISTENCY;

        stopMetronome();
        eventBus.post(new NamedTrainingEvent("strideRateFinish_LB"));
        eventBus.post(new FlagHolder(false));
    }

    private void setCoachingFlag(boolean value) {
        // The flag lives in the shared WorkoutState rather than in this class, so handlers read it
        // back through getState.
        workoutStateHolder.update(builder -> {
            builder.setStepRateCoaching(value);
        });
    }

    /**
     * Throws while no training snapshot has been received.
     */
    public double getAverageCadence() {
        return Preconditions.checkNotNull(latestSnapshot).getCadence().getLast30Active().getAverage();
    }

    public int getTargetCadence() {
        return targetCadence;
    }

    /**
     * USER selects the plain message keys and the cached start cadence; ACTION_TRIGGER selects the
     * TR_ keys and a different init event.
     */
    public enum CoachingSource {
        USER,
        ACTION_TRIGGER
    }

    enum CoachingState {
        IDLE,
        INIT,
        CHECK_SUCCESS,
        RETRY,
        CONSISTENCY,
        CANCEL,
        FINISH
    }
}
