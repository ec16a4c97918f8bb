/*
 * Watches live snapshots for a sustained stretch of high effort zone or speed. For an eligible
 * insight, the constructor sums the stored workout durations and allocates a circular flag buffer
 * of timeFrame samples; for an ineligible one it only marks the insight invalid. Each isValidFor
 * call first requires the stored total plus the current duration to reach minAccumulatedTime. It
 * then records the sample as qualifying or missed, and it returns true and marks the insight shown
 * once at least minValidDuration flags in the buffer are set. A long run of consecutive misses
 * clears the buffer and counters.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Arrays;

public class HrTogetherRule extends BaseInsight {

    private final int minAccumulatedTime;
    private final int minEffortZone;
    private final double minSpeed;
    private final int minValidDuration;
    private final int timeFrame;
    /**
     * Total stored workout duration, read once at construction and added to each snapshot's
     * elapsed seconds.
     */
    private int accumulatedDuration;
    /**
     * Slot for the next sample in windowFlags; it wraps at timeFrame.
     */
    private int windowIndex;
    /**
     * Qualifying samples counted since the last reset or recount. During a recount it is reused to
     * count the set flags.
     */
    private int qualifiedCount;
    /**
     * Consecutive missed samples; it is reset by any qualifying sample.
     */
    private int missedCount;
    // circular buffer of per-sample qualification flags over the time frame
    private boolean[] windowFlags;

    public HrTogetherRule(InsightFactory factory) {
        super(factory);
        this.minAccumulatedTime =  insight.getInt("minAccumulatedTime");
        this.minEffortZone = insight.getInt("minEffortZone");
        this.minSpeed = insight.getDouble("minSpeed");
        this.minValidDuration = insight.getInt("minValidDuration");
        this.timeFrame =  insight.getInt("timeFrame");

        initialize();
    }


    private void initialize() {
        if (!insight.isEligible()) {
            insight.setValid(false);
            return ;
        }
        windowFlags = new boolean[timeFrame];

        TrainingStorage trainingStorage = insight.getStorage();
        accumulatedDuration = sumWorkoutDurations(trainingStorage);
        resetWindows();
    }

    private int sumWorkoutDurations(final TrainingStorage trainingStorage) {
        WorkoutStorage workoutStorage = trainingStorage.workouts();
        int total = workoutStorage.sumDurations();
        return total;
    }

    @Override
    public boolean isValidFor(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getDurationSeconds() + accumulatedDuration < minAccumulatedTime ) {
            return false;
        }

        double speed = dataSnapshot.getSpeed().getCurrentValue();
        // A sample qualifies when its effort zone lies in the range from minEffortZone up to but
        // not including 10, or when its current speed is at least minSpeed. A zone of 10 or more
        // counts only through speed.
        if ((dataSnapshot.getEffortZone() >= minEffortZone && dataSnapshot.getEffortZone() < 10) ||
                speed >= minSpeed) {
            missedCount = 0;
            qualifiedCount++;
            windowFlags[windowIndex] = true;
            // The index is pre-incremented and then reduced modulo timeFrame, so with timeFrame 60
            // an index of 59 wraps to 0.
            windowIndex = ++windowIndex % timeFrame;

            // The counter is only a cheap trigger. The buffer is then recounted from zero because
            // earlier misses may have written false flags. If the recount falls short,
            // qualifiedCount keeps the number of set flags, and a later qualifying sample triggers
            // another recount.
            if (qualifiedCount >= minValidDuration) {
                qualifiedCount = 0;
                for(boolean b : windowFlags) {
                    if (b) {
                        qualifiedCount++;
                        if (qualifiedCount >= minValidDuration) {
                            insight.setShown(true);
                            return true;
                        }
                    }
                }
            }
        } else {
            missedCount++;
            // Example with timeFrame 60 and minValidDuration 45: after 16 consecutive misses, at
            // most 44 of the last 60 flags can be set, so the buffer is cleared. Up to 15 misses
            // are stored as false flags instead.
            if (missedCount > timeFrame - minValidDuration) {
                resetWindows();
            } else {
                windowFlags[windowIndex] = false;
                windowIndex = ++windowIndex % timeFrame;
            }
        }
        return false;
    }

    /**
     * Clears every flag and all three counters. It runs at construction and after a long run of
     * misses.
     */
    private void resetWindows() {
        Arrays.fill(windowFlags, false);
        windowIndex = 0;
        qualifiedCount = 0;
        missedCount = 0;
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
        insight.onOpen();    }

    @Override
    public void onClose() {
        insight.recordRun();    }

    @Override
    public NamedTrainingEvent createPrompt(String name, String hwId) {
        return insight.createPrompt(name, hwId);
    }

    @Override
    public String getName() {
        return "HRTogether";
    }
}
