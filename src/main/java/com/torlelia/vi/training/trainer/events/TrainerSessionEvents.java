/*
 * Listens on a Guava EventBus and turns workout stage changes, data snapshots and training events
 * into named events posted back on the same bus. The constructor registers the object, and from
 * then on the @Subscribe methods are its only entry points. Two mutable fields carry state between
 * calls: a one-shot flag for the cool-down-finished event, and the time the stats-summary content
 * unit began. When a distance confirmation ends the session, a statistics summary is posted first
 * if enough time has passed since that recap. A closing thought or the end-of-session event
 * follows.
 */
package com.torlelia.vi.training.trainer.events;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.base.Optional;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;
import com.torlelia.vi.training.WorkoutSession.Clock;
import com.torlelia.vi.training.insight.engine.InsightManager;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.data.transfer.config.EngineDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Objects;

import org.joda.time.Duration;
import org.joda.time.Instant;

/**
 * This class holds the business logic of the event generation.
 */
public class TrainerSessionEvents {

    /**
     * Supplies the volume type and total volume compared in isVolumeGoalReached, and the indoor
     * flag that decides whether workoutEnd_LB is followed by distanceConfirmed_LB.
     */
    private final TrainerWorkout workout;
    /**
     * Read only for its stage, so that handleSessionEnd emits nothing once the session has ended.
     */
    private final WorkoutStore session;
    private final Clock dataSource;
    private final InsightManager insightSource;
    private final EventBus eventBus;
    /**
     * Time that must pass after the stats-summary content unit starts before a session end may
     * post statisticsSummary_LB.
     */
    private final Duration summaryDelay;
    private final Logger logger;

    /**
     * Null until a stats-summary contentUnit_LB event arrives; each later such event overwrites it
     * with the current clock time.
     */
    private Instant recapStartTime;
    private boolean coolDownFinishedSent;

    public TrainerSessionEvents(WorkoutStore session,
                                TrainerWorkout workout,
                                InsightManager insightSource,
                                Clock dataSource,
                                EventBus eventBus,
                                Logger logger,
                                EngineDefinitions EngineDefinitions) {
        this.session = session;
        this.workout = workout;
        this.dataSource = dataSource;
        this.insightSource = insightSource;
        this.eventBus = eventBus;
        this.logger = logger;
        // Built from a whole number of configured seconds; a setting of 8 gives a delay of 8000
        // ms.
        this.summaryDelay = Duration.standardSeconds(EngineDefinitions.general.endWorkoutModule.minSecondsFromStatsRecapToFireStatisticalSummary);

        // Registered only after every final field is assigned, so any handler the bus invokes sees
        // a fully initialised object.
        eventBus.register(this);
    }

    @Subscribe
    public void onWorkoutStageChange(WorkoutStage stage) {
        switch (stage) {
            case COOLDOWN:
                eventBus.post(new NamedTrainingEvent("coolDownStart_LB"));
                break;
            case POST_WORKOUT:
                eventBus.post(new NamedTrainingEvent("workoutEnd_LB"));
                // Only outdoor workouts get an automatic distance confirmation; for indoor ones
                // the session end depends on a separate distanceConfirmed_User event.
                if (!workout.isIndoor()) {
                    eventBus.post(new NamedTrainingEvent("distanceConfirmed_LB"));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onDataUpdate(DataSnapshot s) {
        // if coolDown finished
        if (!coolDownFinishedSent && isVolumeGoalReached(s)) {
            // Set before posting, so later snapshots that stay at or beyond the goal never post
            // coolDownFinished_LB a second time.
            coolDownFinishedSent = true;
            eventBus.post(new NamedTrainingEvent("coolDownFinished_LB"));
        }
    }

    /**
     * Uses >=, so reaching the total exactly counts: with a total of 5000 and a snapshot volume of
     * 5000, the goal is reached.
     */
    private boolean isVolumeGoalReached(DataSnapshot s) {
        VolumeType volumeType = workout.getVolumeType();
        return volumeType.volumeOf(s) >= volumeType.totalVolumeOf(workout);
    }

    @Subscribe
    public void onTrainingEvent(TrainingEvent e) {
        switch (e.getName()) {
            // A user confirmation and an automatic one end the session in the same way.
            case "distanceConfirmed_User":
            case "distanceConfirmed_LB":
                handleSessionEnd();
                break;
            case "contentUnit_LB":
                if (isStatsSummaryEvent(e)) {
                    // Only the stats-summary unit is timed; other content units leave
                    // recapStartTime unchanged.
                    recapStartTime = currentInstant();
                }
                break;
        }
    }

    private boolean isStatsSummaryEvent(TrainingEvent e) {
        // An absent hardware name never equals Optional.of(...), so events without one are never
        // treated as the stats summary.
        return Objects.equals(e.getHardwareName(), Optional.of("CU__3RD_THIRD__END_STATS_RECAP__STATS_SUMMARY_Trainer"));
    }

    private void handleSessionEnd() {
        // The only guard against ending twice; it reads the session's stage rather than any state
        // held in this class.
        if (session.getState().getStage().isEnded()) {
            return;
        }

        emitStatisticsSummary();
        emitClosingThoughts();
    }

    private void emitStatisticsSummary() {
        // No recap seen means the summary always fires. Otherwise, with a 10 s delay and a recap
        // at 100 s, a confirmation at 105 s posts nothing and one at 112 s posts it. Exactly 10 s
        // also posts nothing, because isLongerThan is strict.
        boolean shouldRaise = recapStartTime == null || new Duration(recapStartTime, currentInstant()).isLongerThan(summaryDelay);
        if (shouldRaise) {
            eventBus.post(new NamedTrainingEvent("statisticsSummary_LB"));
        }
    }

    private void emitClosingThoughts() {
        Optional<NamedTrainingEvent> insight = insightSource.findClosingThought();
        NamedTrainingEvent endOfSession = new NamedTrainingEvent("endOfSession_LB");
        if (insight.isPresent()) {
            NamedTrainingEvent e = insight.get();
            Optional<String> audioId = e.getHardwareName();
            if (audioId.isPresent()) {
                // Reposts the insight under its name and audio id with a callback that posts
                // endOfSession_LB, so the end event waits for whatever invokes that callback
                // instead of being posted here.
                NamedTrainingEvent event = new NamedTrainingEvent(e.getName(), audioId.get(), () -> emit(endOfSession));
                eventBus.post(event);
                return;
            }
        }
        // Reached both when there is no closing thought and when it has no hardware name; both
        // cases log the same debug message.
        eventBus.post(endOfSession);
        logger.debug("EVENT", "closingThoughts_LB wasn't raised - no valid insight");
    }

    private void emit(NamedTrainingEvent e) {
        eventBus.post(e);
    }

    private Instant currentInstant() {
        return new Instant(dataSource.now());
    }


}
