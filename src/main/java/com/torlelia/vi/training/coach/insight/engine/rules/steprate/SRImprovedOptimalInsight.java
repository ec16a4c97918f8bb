/*
 * Decides when to show the optimal step-rate improvement prompt: the current cadence must reach
 * the tracker minimum, and the 900 window average must exceed the tracker baseline by an amount
 * within the configured deltas. Unlike the high and medium variants it checks no prompt history.
 * It therefore always registers on the EventBus and relays DetectionState events to the tracker.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.sensors.DetectionState;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class SRImprovedOptimalInsight extends BaseInsight {

    private final int minDelta;
    private int maxDelta;
    private final SRImprovedTracker tracker;

    public SRImprovedOptimalInsight(InsightFactory context, SRImprovedTracker tracker, EventBus eventBus) {
        super(context);
        this.tracker = tracker;
        // Only ever turns validity off, when the tracker has no baseline; an invalid insight is
        // left invalid.
        if (insight.isValid())
        {
            insight.setValid(tracker.isTrackingValid());
        }
        minDelta = insight.getInt("minCadenceDelta");
        maxDelta = insight.getInt("maxCadenceDelta");
        // -1 means there is no upper limit on the delta
        if (maxDelta == 0) {
            // A configured 0 is turned into this no-cap value.
            maxDelta = -1;
        }
        // Registration is unconditional, so this instance receives DetectionState events posted on
        // this bus from now on.
        eventBus.register(this);
    }

    @Subscribe
    public void onTrainingEventHandledEvent(DetectionState event) {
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
        // The cadence gate comes from meetsMinCadence here, not from the tracker's
        // isBelowMinCadence, so this prompt fires only at or above the minimum.
        return tracker.shouldPrompt(insight, snapshot, meetsMinCadence(snapshot.getCadence().getCurrentValue()), minDelta, maxDelta);
    }

    public boolean meetsMinCadence(double currentRollingCadence) {
        // Complement of isBelowMinCadence: with a minimum of 170, a cadence of 170 meets it while
        // 169.5 does not.
        return currentRollingCadence >=tracker.getMinCadence();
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
        // Closing records a run instead of forwarding onClose.
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String activationDate, String uid) {
        return insight.createPrompt(activationDate, uid);
    }

    @Override
    public String getName() {
        return "SRImprovedOptimal";
    }
}
