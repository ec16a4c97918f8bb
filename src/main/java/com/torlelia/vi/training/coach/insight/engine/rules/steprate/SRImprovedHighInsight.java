/*
 * Decides when to show the high step-rate improvement prompt: the current cadence must be under
 * the tracker's minimum, and the 900 window average must have risen from the tracker's baseline by
 * an amount inside the configured delta range. SRImprovedTracker holds the baseline and runs the
 * checks; this class feeds it thresholds and forwards DetectionState events from the EventBus. The
 * insight is disabled for good if the optimal or high prompt has ever appeared in prompt history,
 * and then it never subscribes.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.prompts.PromptHistoryStorage;
import com.torlelia.vi.training.models.data.access.prompts.TrainerPromptHistory;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class SRImprovedHighInsight extends BaseInsight {

    private final SRImprovedTracker tracker;
    private int minDelta;
    private int maxDelta;


    public SRImprovedHighInsight(InsightFactory context, SRImprovedTracker tracker, EventBus eventBus) {
        super(context);
        this.tracker = tracker;

        // Validity can only drop here: a tracker without a baseline makes a valid insight invalid,
        // but an invalid one is never turned valid.
        if (insight.isValid())
        {
            insight.setValid(tracker.isTrackingValid());
        }

        minDelta = insight.getInt("minCadenceDelta");
        maxDelta = insight.getInt("maxCadenceDelta");
        // -1 means there is no upper limit on the delta
        if (maxDelta == 0) {
            maxDelta = -1;
        }

        PromptHistoryStorage promptHistories = insight.getStorage().promptHistories();

        Optional<? extends TrainerPromptHistory> optimalHistory = promptHistories.findFirstWithOccurrencesGreaterThan(true, "VI_standAloneSRImprovedOptimal_Trainer", 0);
        Optional<? extends TrainerPromptHistory> highHistory = promptHistories.findFirstWithOccurrencesGreaterThan(true, "VI_standAloneSRImprovedHigh_Trainer", 0);

        // Runs after the tracker check, so earlier prompts override it; skipping registration
        // means this instance forwards no events to the tracker.
        if (optimalHistory.isPresent() || highHistory.isPresent()) {
            insight.setValid(false);
        }
        else {
            eventBus.register(this);
        }

    }

    @Subscribe
    public void onTrainingEventHandledEvent(DetectionState event) {
        // The tracker clears its own validity when an active event names a VI_standAloneSRImproved
        // prompt; if several insights share one tracker, all of them stop prompting.
        tracker.onTrainingEvent(insight, event);
    }

    @Override
    public boolean isValid() {
        return insight.isValid();
    }

    @Override
    public boolean isValidForFocus(String focus) {
        return insight.isValidForFocus(focus);
    }

    @Override
    public boolean isEligible() {
        return insight.isEligible();
    }

    @Override
    public boolean isShown() {
        return insight.isShown();
    }

    @Override
    public void setShown(boolean shown) {
        insight.setShown(shown);
    }

    @Override
    public boolean isValidFor(DataSnapshot snapshot) {
        // Passing isBelowMinCadence means this prompt needs the current cadence strictly under the
        // tracker minimum, the opposite of the optimal insight's gate.
        return tracker.shouldPrompt(insight, snapshot, tracker.isBelowMinCadence(snapshot.getCadence().getCurrentValue()),
                minDelta, maxDelta);
    }

    @Override
    public boolean isFocus() {
        return insight.isFocus();
    }

    @Override
    public boolean isClosingThoughts() {
        return insight.isClosingThoughts();
    }

    @Override
    public boolean isStandAlone() {
        return insight.isStandAlone();
    }

    @Override
    public boolean isClosingThoughtsOptional() {
        return insight.isClosingThoughtsOptional();
    }

    @Override
    public InsightDefinitions.InsightConfig getDefinition() {
        return insight.getConfig();
    }

    @Override
    public void onOpen() {
        insight.onOpen();
    }

    @Override
    public void onClose() {
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String activationDate, String uid) {
        return insight.createPrompt(activationDate, uid);
    }

    @Override
    public String getName() {
        return "SRImprovedHigh";
    }
}
