/*
 * Measures workout time two ways: a span from construction to now, and an active span that opens
 * when a stage in the active range arrives and closes when a later stage leaves it, minus pauses
 * taken while active. Stage and pause events arrive through the event bus. On each event both
 * PausedTimeTracker instances are polled, so an open pause is closed at the event's time and
 * reopened only if the store still reports a pause and that tracker's validator allows it.
 * getElapsed is polled for readings, and while active it also extends the span to now.
 */
package com.torlelia.vi.training;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.models.WorkoutPauseState;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.WorkoutSession.Clock;

import org.joda.time.Duration;
import org.joda.time.Instant;

/**
 * Keeps track of how long the user has been in an active workout for.
 */
public class ActiveTimeTracker {
    /**
     * Counts every pause, since its validator always returns true.
     */
    private final PausedTimeTracker unconditionalPauseTracker;
    /**
     * Counts only pauses that are opened while the state is ACTIVE; isActive is checked each time
     * this tracker would reopen a pause.
     */
    private final PausedTimeTracker activePauseTracker;
    private final Instant startTime;
    private TimerState state;
    private org.joda.time.Interval activeInterval;
    private final Clock clock;
    /**
     * Active elapsed time captured when IN_RUN arrived; it stays null until then, and while null
     * getElapsedSinceRunStart reports zero.
     */
    private Duration runStartElapsed;
    private Duration cooldownStartElapsed;

    public ActiveTimeTracker(Clock clock,
                             EventBus eventBus,
                             PausedTimeTracker.PausedTimeTrackerFactory pausedTimeTrackerFactory) {
        this.state = TimerState.NOT_YET_ACTIVE;
        this.clock = clock;
        this.startTime = currentInstant();
        this.unconditionalPauseTracker = pausedTimeTrackerFactory.create(() -> true);
        this.activePauseTracker = pausedTimeTrackerFactory.create(this::isActive);
        // Registering last means any delivered event finds both pause trackers already set.
        eventBus.register(this);
    }

    private boolean isActive() {
        return state == TimerState.ACTIVE;
    }

    @Subscribe
    public void onStageChange(WorkoutStage stage) {
        // Only the first entry into the active range opens the span, as a zero-length interval at
        // now; no branch leads from NO_LONGER_ACTIVE back to ACTIVE, so a later active stage does
        // not reopen it.
        if (state == TimerState.NOT_YET_ACTIVE && isActivePhase(stage)) {
            final Instant now = currentInstant();
            activeInterval = new org.joda.time.Interval(now, now);
            state = TimerState.ACTIVE;
        } else if (state == TimerState.ACTIVE && !isActivePhase(stage)) {
            updateInterval();
            state = TimerState.NO_LONGER_ACTIVE;
        }
        // Bring both pause accumulators up to date with the new stage.
        unconditionalPauseTracker.getPausedDuration();
        activePauseTracker.getPausedDuration();
        // These marks are read after the pause polls, so they already subtract pause time up to
        // now; if IN_RUN arrives before the span opens, the mark is zero.
        if (stage == WorkoutStage.IN_RUN) {
            runStartElapsed = getElapsed();
        } else if (stage == WorkoutStage.COOLDOWN) {
            cooldownStartElapsed = getElapsed();
        }
    }

    @Subscribe
    public void onWorkoutPauseResume(WorkoutPauseState workoutPauseState) {
        // Pause time only starts counting from the poll that first sees the store paused, so
        // polling on every pause change is what times pauses. WorkoutController writes the new
        // pause state to the store before posting it, so this poll sees it.
        unconditionalPauseTracker.getPausedDuration();
        activePauseTracker.getPausedDuration();
    }

    /**
     * The interval from this tracker's creation until now.
     */
    public org.joda.time.Interval getActiveInterval() {
        return new org.joda.time.Interval(startTime, currentInstant());
    }

    /**
     * How long the user has been active for, paused times are subtracted out as best they can be.
     */
    public Duration getElapsed() {
        if (state == TimerState.ACTIVE) {
            updateInterval();
        }
        // Example: an active span of 600 s with 120 s of active pauses gives 480 s. Before
        // activation the span is null and the result is zero. The getPausedDuration call also
        // closes any open pause at now and may reopen it.
        return activeInterval != null ? activeInterval.toDuration().minus(activePauseTracker.getPausedDuration())
                : new Duration(0L);
    }

    public Duration getElapsedSinceRunStart() {
        // Example: 300 s elapsed when IN_RUN arrived and 900 s now gives 600 s.
        return runStartElapsed != null ? getElapsed().minus(runStartElapsed)
                : new Duration(0L, 0L);
    }

    private Instant currentInstant() {
        return new Instant(clock.now());
    }

    private boolean isActivePhase(WorkoutStage stage) {
        return stage.isAfter(WorkoutStage.PENDING_WARMUP)
                && stage.isBefore(WorkoutStage.POST_WORKOUT);
    }

    private void updateInterval() {
        final Instant now = currentInstant();
        // Make sure interval length only goes up.
        if (now.isAfter(com.google.common.base.Preconditions.checkNotNull(activeInterval).getEnd())) {
            activeInterval = activeInterval.withEnd(now);
        }
    }

    /**
     * Moves one way only: NOT_YET_ACTIVE, then ACTIVE, then NO_LONGER_ACTIVE.
     */
    enum TimerState {
        NOT_YET_ACTIVE,
        ACTIVE,
        NO_LONGER_ACTIVE
    }

    /**
     * Accumulates pause time by polling. Each getPausedDuration call closes an open pause at now
     * and reopens one if the store reports a pause and the validator agrees. Time between the real
     * start of a pause and the next poll is not counted.
     */
    static class PausedTimeTracker {
        private final Clock clock;
        private final WorkoutStore stateHolder;
        private Duration accumulatedPause = new Duration(0L);
        private Instant pauseStart;
        private final PauseValidator validator;

        public PausedTimeTracker(Clock clock,
                                 WorkoutStore stateHolder,
                                 PauseValidator validator) {
            this.clock = clock;
            this.stateHolder = stateHolder;
            this.validator = validator;
        }

        public Duration getPausedDuration() {
            // Example: a poll at 100 s while paused opens a pause. A poll at 130 s after resuming
            // adds 30 s, and because the store no longer reports a pause, it leaves none open.
            if (pauseStart != null) {
                accumulatedPause = accumulatedPause
                        .plus(new Duration(pauseStart, new Instant(clock.now())));
            }
            pauseStart = null;
            beginPauseIfEligible();
            return accumulatedPause;
        }

        private void beginPauseIfEligible() {
            if (stateHolder.getState().getPauseState().isPaused() && validator.isPauseValid()) {
                pauseStart = new Instant(clock.now());
            }
        }

        /**
         * Checked at each reopening, so once a validator turns false, counting stops at the next
         * poll even if the pause goes on.
         */
        public interface PauseValidator {
            boolean isPauseValid();
        }

        /**
         * Holds the clock and store shared by every tracker it creates; only the validator differs
         * between trackers.
         */
        static class PausedTimeTrackerFactory {
            private final Clock clock;
            private final WorkoutStore stateHolder;

            PausedTimeTrackerFactory(Clock clock, WorkoutStore stateHolder) {
                this.clock = clock;
                this.stateHolder = stateHolder;
            }

            public PausedTimeTracker create(PauseValidator validator) {
                return new PausedTimeTracker(clock, stateHolder, validator);
            }
        }
    }
}
