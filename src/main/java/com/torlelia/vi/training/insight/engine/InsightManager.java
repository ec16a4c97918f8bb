/*
 * Delivers insights during a trainer workout by listening on a Guava EventBus. When the stage
 * reaches COMPLETED it opens every registered insight. While training, it checks stand-alone
 * insights against each data snapshot. When an insight prompt is handled, it records the insight
 * or resets it. A stand-alone prompt either posts at once or waits in a single pending slot until
 * its fire delay has passed in snapshot time. Focus and closing-thought prompts are never posted
 * by this class; callers pull them through findFocusInsight and findClosingThought. Event ids wrap
 * an insight name in a prefix and the _Trainer suffix, and stripPrefixes reduces them back to the
 * name.
 */
package com.torlelia.vi.training.insight.engine;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.insight.tracker.EventSink;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.config.insights.InsightType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.events.core.TrainingEvent;

public class InsightManager {

    private final TrainingStorage storage;
    private final WorkoutStore state;
    private final TrainerWorkout trainerWorkout;
    private final com.google.common.eventbus.EventBus eventBus;
    private final Logger logger;
    private final InsightRegistry2 registry;
    /**
     * Holds at most one delayed insight. A later delayed match in onDataUpdate overwrites it
     * before it fires.
     */
    private PendingInsight pendingInsight;

    public InsightManager(TrainingStorage storage, WorkoutStore state, TrainerWorkout trainerWorkout,
                          com.google.common.eventbus.EventBus eventBus, Logger logger, InsightRegistry2 registry) {
        this.storage = storage;
        this.state = state;
        this.trainerWorkout = trainerWorkout;
        this.eventBus = eventBus;
        this.logger = logger;
        this.registry = registry;

        // Insights are not delivered for cycling workouts or races
        if (!trainerWorkout.getActivityType().isCycling() && !trainerWorkout.isRace()) {
            // Without this registration none of the @Subscribe methods run, so for cycling or race
            // workouts the manager only answers the two find methods.
            eventBus.register(this);
        }
    }

    @com.google.common.eventbus.Subscribe
    public void onStageChange(WorkoutStage stage) {
        // Calls onOpen on every registered insight, not only the stand-alone ones.
        if (stage == WorkoutStage.COMPLETED) {
            for (Insight insight : registry.getAllInsights()) {
                insight.onOpen();
            }
        }
    }

    @com.google.common.eventbus.Subscribe
    public void onDataUpdate(DataSnapshot dataSnapshot) {
        // Outside a training stage a snapshot neither fires the pending insight nor starts new
        // ones.
        if (!state.getState().getStage().isTraining()) {
            return;
        }
        // The pending insight is due once elapsed snapshot seconds reach its delay. With a start
        // of 100 and a fireDelay of 30, a snapshot at 129 keeps waiting and one at 130 posts the
        // held event.
        if (pendingInsight != null && pendingInsight.isDue(dataSnapshot.getTimestampSeconds())) {
            eventBus.post(pendingInsight.insight);
            pendingInsight = null;

        }
        // Follows the stand-alone trigger order from the registry. Every insight that matches in
        // one pass is handled, so several prompts can post on the same snapshot.
        for (Insight insight : registry.getStandAloneInsights()) {
            // On walking workouts an insight must also be available. The checks short-circuit, so
            // isValidFor runs only after all the others pass.
            if (insight.isEligible() && insight.isValid() && !insight.isShown() &&
                    (!trainerWorkout.getActivityType().isWalking() || insight.isAvailable()) &&
                    insight.isValidFor(dataSnapshot)) {
                logger.warn("INSIGHT", "Condition met for: " + insight.getName());
                NamedTrainingEvent event = insight.createPrompt("VI_standAlone_LB", standAloneId(insight));
                // A delay of zero posts now. Any other delay replaces pendingInsight and counts
                // from this snapshot's seconds.
                int fireDelay = insight.getDefinition().fireDelay;
                if (fireDelay == 0) {
                    eventBus.post(event);
                } else {
                    pendingInsight = new PendingInsight(event, fireDelay, dataSnapshot.getTimestampSeconds());
                }
            }
        }

    }

    @com.google.common.eventbus.Subscribe
    public void onTrainingEventHandled(DetectionState handledEvent) {
        TrainingEvent event = handledEvent.state;
        logger.warn("INSIGHT", "Training event handled: " + event.getName());
        // The hardware name carries the prompt id, such as a VI_standAlone..._Trainer string. When
        // it is absent, the value is null and the event is treated as a non-insight event.
        String insightId = (String) event.getHardwareName().orNull();
        if (insightId != null && isInsightId(insightId)) {
            handleInsight(insightId, handledEvent.active);
        } else if (handledEvent.active) {
            notifyExistingEvent(event);
        }
    }

    private boolean isInsightId(String insightId) {
        // VI_focus ids are not matched here, so a handled focus prompt goes to notifyExistingEvent
        // when it is active.
        return (insightId.startsWith("VI_standAlone") || insightId.startsWith("VI_closingThoughts"));
    }

    private void notifyExistingEvent(TrainingEvent event) {
        // Forwards only to eligible insights whose configured type is EXISTING_EVENT. The cast
        // requires those insights to be EventSink.
        Iterable<Insight> filter = FluentIterable.from(registry.getAllInsights()).filter(candidate -> isExistingEvent(candidate));
        for (Insight insight : filter) {
            ((EventSink) insight).handleEvent(event);
        }
    }

    private static boolean isExistingEvent(Insight insight) {
        return insight != null && InsightType.valueOfString(insight.getDefinition().type) == InsightType.EXISTING_EVENT && insight.isEligible();
    }

    private void handleInsight(String insightId, boolean active) {
        // Active: the insight is recorded on the most recent workout and closed. Inactive: it is
        // marked not shown. Only the first name match is handled.
        insightId = stripPrefixes(insightId);
        if (active) {
            // The stored workout is updated before the in-memory insight is closed, and it is
            // updated even when no registered insight matches the name.
            addInsightToWorkout(insightId);
        }
        for (Insight allInsight : registry.getAllInsights()) {
            if (insightId.equals(allInsight.getName())) {
                if (active) {
                    allInsight.onClose();
                } else {
                    allInsight.setShown(false);
                }
                break;
            }
        }
    }

    private void addInsightToWorkout(String insightId) {
        // When no workout has been stored yet, nothing is recorded.
        Optional<? extends TrainerWorkout> mostRecent = storage.workouts().findMostRecent();
        if (mostRecent.isPresent()) {
            // addInsight runs inside storage.executeTransaction, so the change to the stored
            // workout goes through the storage's transaction.
            storage.executeTransaction(() -> insertInsight(mostRecent, insightId));
        }
    }

    private static Object insertInsight(Optional<? extends TrainerWorkout> mostRecent, String insightId) throws Exception {
        mostRecent.get().addInsight(insightId);
        return null;
    }

    // Reduces an event id to the bare insight name
    private String stripPrefixes(String insightId) {
        // Example: VI_standAlonePace_Trainer loses _Trainer and then VI_standAlone, leaving Pace.
        // replace removes every occurrence, so a name that contains one of these strings is cut as
        // well.
        return insightId.replace("_Trainer", "")
                .replace("VI_standAlone", "")
                .replace("VI_closingThoughts", "")
                .replace("VI_focus", "");
    }

    public Optional<NamedTrainingEvent> findFocusInsight() {
        if (state.getState().getStage() == WorkoutStage.PRE_TRAINING || trainerWorkout.isRace()) {
            return Optional.absent();
        }
        WorkoutStorage workoutStorage = storage.workouts();
        // Looked up once for all candidates. Only mandatory closing-thought insights consult it.
        Optional<? extends TrainerWorkout> previousWorkout = workoutStorage.findPrevious();
        // The first valid candidate in focus trigger order wins, and later candidates are not
        // examined.
        for (Insight insight : registry.getFocusInsights()) {
            String insightId = focusId(insight);
            logger.debug("INSIGHT", insight.getName() + " - focus candidate");
            boolean valid = true;
            // These insights are only chosen when the previous workout already had them
            if (insight.isClosingThoughts() && !insight.isClosingThoughtsOptional()) {
                if (previousWorkout.isPresent() && workoutStorage.workoutContainsInsight(previousWorkout.get(), insight.getName())) {
                    logger.debug("INSIGHT", insight.getName() + " selected - previous workout insight");
                } else {
                    logger.debug("INSIGHT", insight.getName() + " rejected - different insight on previous workout");
                    valid = false;
                }
            } else if (!insight.isValidForFocus(insightId)) {
                valid = false;
            }
            if (valid) {
                return Optional.of(insight.createPrompt("workoutFocus_LB", insightId));
            }
        }
        logger.debug("INSIGHT", "No insights valid for focus.");
        return Optional.absent();
    }

    public Optional<NamedTrainingEvent> findClosingThought() {
        if (trainerWorkout.isRace()) {
            return Optional.absent();
        }
        // Returns the first valid candidate in registry order. EXISTING_EVENT insights skip the
        // data condition. Others must match the current snapshot.
        for (Insight insight : registry.getClosingThoughts()) {
            if (insight.isValid()) {
                logger.debug("INSIGHT", insight.getName() + " - closing thought candidate");
                DataSnapshot dataSnapshot = state.getState().getDataSnapshot();
                if (InsightType.valueOfString(insight.getDefinition().type) != InsightType.EXISTING_EVENT && !insight.isValidFor(dataSnapshot)) {
                    logger.debug("INSIGHT", insight.getName() + " - rejected - not existing event, or condition not met.");
                } else {
                    return Optional.of(insight.createPrompt("closingThoughts_LB", closingThoughtId(insight)));
                }
            }
        }
        return Optional.absent();
    }

    public static String focusId(Insight insight) {
        // Example: an insight named Pace gives VI_focusPace_Trainer. stripPrefixes maps all three
        // id forms back to Pace.
        return "VI_focus" + insight.getName() + "_Trainer";
    }

    public static String closingThoughtId(Insight insight) {
        return "VI_closingThoughts" + insight.getName() + "_Trainer";
    }

    public static String standAloneId(Insight insight) {
        return "VI_standAlone" + insight.getName() + "_Trainer";
    }

    // A stand-alone insight held back until its fire delay has passed
    private static class PendingInsight {

        /**
         * The prompt event to post once the delay is due, not the Insight itself.
         */
        public final TrainingEvent insight;
        public final int fireDelay;
        /**
         * Snapshot timestamp, in seconds, from which fireDelay is counted.
         */
        public final int startSeconds;

        private PendingInsight(TrainingEvent insight, int fireDelay, int startSeconds) {
            this.insight = insight;
            this.fireDelay = fireDelay;
            this.startSeconds = startSeconds;
        }

        public boolean isDue(int currentTime) {
            return currentTime - startSeconds >= fireDelay;
        }
    }
}
