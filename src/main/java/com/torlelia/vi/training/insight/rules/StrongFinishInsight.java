/*
 * Decides, during a time-goal or distance-goal workout, whether the user is close to the finish
 * while working hard, and fires once that has held for enough snapshots. The constructor reads
 * every threshold from the wrapped insight's config. It then runs initState, which clears validity
 * when the user isn't eligible, the goal is too small, or the volume type is neither TIME nor
 * DISTANCE. isValidFor is called once per snapshot and updates a shared counter of usable
 * snapshots that fall inside the configured window before the goal; the counter decides when it
 * returns true. The remaining methods forward to the wrapped insight.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.data.transfer.stats.AccuracyLevel;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;

public class StrongFinishInsight extends BaseInsight {

    private final int highEffortZoneTime;
    private final TrainerWorkout workout;
    /**
     * Counts snapshots that passed both the usability check and the distance-to-goal window. A
     * usable snapshot outside the window leaves it unchanged, while an unusable snapshot or an
     * unsupported volume type sets it back to 0.
     */
    private int checkEligibility;
    /**
     * The workout goal as read in initState; it stays 0 when the insight isn't eligible.
     */
    private int targetValue;
    private final int maxDistanceFromGoal;
    private final int minDistanceFromGoal;
    private final int maxTimeFromGoal;
    private final int minTimeFromGoal;
    private final int minDistanceGoal;
    private final int minTimeGoal;
    private final double minEffortZone;
    private final double maxEffortZone;
    private final double minSpeed;

    public StrongFinishInsight(InsightFactory baseInsightFactory, TrainerWorkout workout) {
        super(baseInsightFactory);
        this.workout = workout;
        this.highEffortZoneTime = insight.getInt("highEffortZoneTime");
        this.maxDistanceFromGoal = insight.getInt("maxDistanceFromGoal");
        this.minDistanceFromGoal = insight.getInt("minDistanceFromGoal");
        this.maxTimeFromGoal = insight.getInt("maxTimeFromGoal");
        this.minTimeFromGoal = insight.getInt("minTimeFromGoal");
        this.minDistanceGoal = insight.getInt("minDistanceGoal");
        this.minTimeGoal = insight.getInt("minTimeGoal");
        this.minEffortZone = insight.getDouble("minEffortZone");
        this.maxEffortZone = insight.getDouble("maxEffortZone");
        this.minSpeed = insight.getDouble("minSpeed");
        initState();
    }

    /**
     * This only ever clears validity and never sets it, so a valid state comes from the wrapped
     * insight. Example: a TIME goal of 900 with minTimeGoal 1200 is too short, so the insight is
     * marked invalid. Any volume type other than TIME or DISTANCE is marked invalid as well.
     */
    private void initState() {
        if (!isEligible()) {
            insight.setValid(false);
        } else {
            targetValue = workout.getTarget();
            switch (workout.getVolumeType()) {
                case TIME:
                    if (targetValue < minTimeGoal) {
                        insight.setValid(false);
                    }
                    break;
                case DISTANCE:
                    if (targetValue < minDistanceGoal) {
                        insight.setValid(false);
                    }
                    break;
                default:
                    insight.setValid(false);
                    break;
            }
        }
        checkEligibility = 0;
    }

    @Override
    public boolean isValidFor(DataSnapshot snapshot) {
        if (isSnapshotUsable(snapshot)) {
            switch (workout.getVolumeType()) {
                case TIME: {
                    // Remaining goal after the elapsed seconds. Example: target 1800 with 1620
                    // elapsed leaves 180, which counts if it lies within [minTimeFromGoal,
                    // maxTimeFromGoal]; both bounds are inclusive.
                    int targetValueLeft = targetValue - snapshot.getDurationSeconds();
                    if (targetValueLeft <= maxTimeFromGoal && targetValueLeft >= minTimeFromGoal) {
                        checkEligibility++;
                    }
                }
                break;
                case DISTANCE: {
                    // The subtraction is done in double, so a fractional distance is kept when it
                    // is compared with the integer bounds, which are inclusive.
                    double targetValueLeft = targetValue - snapshot.getDistance().getValue();
                    if (targetValueLeft <= maxDistanceFromGoal && targetValueLeft >= minDistanceFromGoal) {
                        checkEligibility++;
                    }
                }
                break;
                default: {
                    checkEligibility = 0;
                }
                break;
            }
        } else {
            // An unusable snapshot sets the count back to zero. The threshold therefore counts
            // qualifying snapshots since the last unusable one, not across the whole workout.
            checkEligibility = 0;
        }
        // Once the count reaches highEffortZoneTime, every call returns true and marks the insight
        // shown until a reset occurs.
        if (checkEligibility >= highEffortZoneTime) {
            setShown(true);
            return true;
        }
        return false;
    }

    /**
     * A snapshot is usable when its speed accuracy ranks before LOW and either its effort zone
     * lies in [minEffortZone, maxEffortZone) or its current speed exceeds minSpeed. Example: an
     * effort zone equal to maxEffortZone fails the zone test but still passes if the speed is
     * above minSpeed.
     */
    private boolean isSnapshotUsable(DataSnapshot snapshot) {
        return ((snapshot.getEffortZone() >= minEffortZone && snapshot.getEffortZone() < maxEffortZone)
                || snapshot.getSpeed().getCurrentValue() > minSpeed )
                && snapshot.getSpeed().getCurrentAccuracyLevel().compareTo(AccuracyLevel.LOW) < 0;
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
        // Closing records a run on the wrapped insight rather than forwarding a close call.
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String originId, String eventType) {
        return insight.createPrompt(originId, eventType);
    }

    @Override
    public String getName() {
        return "StrongFinish";
    }
}
