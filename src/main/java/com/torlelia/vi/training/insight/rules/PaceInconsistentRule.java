/*
 * Flags uneven pacing during run-type workouts. The constructor reads the stored duration total
 * and records the shortfall to minAccumulatedDuration. It notes whether the workout is one of
 * three run types, marks the insight invalid if it starts ineligible, then forces eligibility off.
 * isValidFor counts 300-second speed windows whose standard deviation reaches minStdClean, at
 * least 300 seconds apart. On the requiredWindows-th such window it makes the insight eligible and
 * shown and returns true. Once the stage has ended, no more windows are counted.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.WorkoutStorage;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;
import com.torlelia.vi.training.models.stats.RollingBuffer;
import com.torlelia.vi.training.models.stats.SpeedProvider;

public class PaceInconsistentRule extends BaseInsight {

    private final WorkoutStore stageSource;
    private final TrainerWorkout workout;
    private int requiredWindows;
    private double minStdClean;
    private int minAccumulatedDuration;
    /**
     * Stored workout duration total, read once at construction.
     */
    private int workoutDuration;
    /**
     * Windows counted so far; it is never reset within one rule instance.
     */
    private int sustainedWindows;
    /**
     * Elapsed second at which the next window may be counted; 0 means no window has been counted
     * yet.
     */
    private int nextWindowStart;
    /**
     * Null when the stored total already reaches minAccumulatedDuration; otherwise it holds the
     * missing seconds.
     */
    private Integer remainingMinDuration;
    private boolean isRunType;

    public PaceInconsistentRule(InsightFactory factory, WorkoutStore stageSource, TrainerWorkout workout) {
        super(factory);
        this.stageSource = stageSource;
        this.workout = workout;
        this.requiredWindows = insight.getInt("speedAvgCleanNum");
        this.minStdClean = insight.getDouble("minSpeedStdClean");
        this.minAccumulatedDuration = insight.getInt("minAccumulatedDuration");

        initState();
    }

    private void initState() {
        WorkoutStorage workoutStorage = insight.getStorage().workouts();
        workoutDuration = workoutStorage.sumDurations();
        remainingMinDuration = null;
        if (workoutDuration < minAccumulatedDuration) {
            remainingMinDuration = minAccumulatedDuration - workoutDuration;
        }

        ActivityType activityType = workout.getActivityType();
        isRunType = activityType == ActivityType.LONG_RUN ||
                activityType == ActivityType.EASY_RUN ||
                activityType == ActivityType.CUSTOM_RUN;

        // Eligibility must be read before the next line forces it off; read afterwards, it would
        // always be false.
        if (!insight.isEligible()) {
            insight.setValid(false);
        }
        insight.setEligible(false);
    }

    @Override
    public boolean isValidFor(DataSnapshot ds) {
        if (!isRunType) {
            return false;
        }
        if (stageSource.getState().getStage().isEnded()) {
            return false;
        }

        int futurePoint = ds.getDurationSeconds();
        RollingBuffer.Snapshot<SpeedProvider.SpeedUpdate> windows5 = ds.getSpeed().getLast300Strict();

        // Example: minAccumulatedDuration 3600 and a stored total of 3000 give a remaining 600.
        // The first clause then needs more than 600 elapsed seconds, and the second needs at least
        // 900. The last clause is written negated, so a NaN deviation is also rejected.
        if (workoutDuration + ds.getDurationSeconds() <= minAccumulatedDuration ||
                (remainingMinDuration != null && futurePoint < (remainingMinDuration+5*60)) ||
                !windows5.isValid() ||
                !(windows5.getStandardDeviation() >= minStdClean)) {
            return false;
        }

        // windows are counted at least 300 seconds apart
        if (!(nextWindowStart == 0 || futurePoint >= nextWindowStart)) {
            return false;
        }


        ++sustainedWindows;
        nextWindowStart = futurePoint + 5*60;
        // Equality makes the method return true only once. Example with requiredWindows 3: windows
        // counted at 900, 1200 and 1500 seconds return true at 1500, and later windows return
        // false.
        if (sustainedWindows == requiredWindows) {
            insight.setEligible(true);
            insight.setShown(true);
            return true;
        } else {
            return false;
        }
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
        return "PaceInconsistent";
    }
}
