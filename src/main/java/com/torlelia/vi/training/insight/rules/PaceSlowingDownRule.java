/*
 * Detects a pace change in run-type workouts from clean 300-second speed windows. The constructor
 * reads the thresholds and the activity type, marks the insight invalid when it starts ineligible,
 * and then forces eligibility off. After minWorkoutTime seconds, and while the stage has not
 * ended, isValidFor asks the SpeedAverager for two averages. It subtracts the averageLast result
 * over lastWindowsCount windows from the averageIfStable result over startingWindowsCount windows.
 * When the difference reaches speedAvgDiff, it makes the insight eligible and shown. isAvailable
 * returns false, and the prompt wraps the stage's current snapshot.
 */
package com.torlelia.vi.training.insight.rules;

import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.h.SpeedAverager;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class PaceSlowingDownRule extends BaseInsight {


    private final WorkoutStore stageSource;
    private final SpeedAverager windowSource;
    private double speedAvgDiff;
    private double maxSpeedStd;
    private int startingWindowsCount;
    private int lastWindowsCount;
    private int minWorkoutTime;
    private boolean isRunType;

    public PaceSlowingDownRule(InsightFactory factory, WorkoutStore stageSource, SpeedAverager windowSource, TrainerWorkout workout) {
        super(factory);
        this.stageSource = stageSource;
        this.windowSource = windowSource;
        this.speedAvgDiff = insight.getDouble("speedAvgDiff");
        this.maxSpeedStd = insight.getDouble("maxSpeedStdClean");
        this.startingWindowsCount = insight.getInt("startingWindowsCount");
        this.lastWindowsCount = insight.getInt("lastWindowsCount");
        this.minWorkoutTime = insight.getInt("minWorkoutTime");

        ActivityType activityType = workout.getActivityType();
        isRunType = activityType == ActivityType.LONG_RUN ||
                activityType == ActivityType.EASY_RUN ||
                activityType == ActivityType.CUSTOM_RUN;

        // Eligibility is read before being forced off on the next line, so a rule that starts
        // ineligible also stays invalid.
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

        if (ds.getDurationSeconds() < minWorkoutTime) {
            return false;
        }

        if (stageSource.getState().getStage().isEnded()) {
            return false;
        }

        Double prev5Avg = windowSource.averageLast(ds.getSpeed().getWindows300Clean(), maxSpeedStd, lastWindowsCount);
        Double cur5Avg = windowSource.averageIfStable(ds.getSpeed().getWindows300Clean(), maxSpeedStd, startingWindowsCount, true);
        // Either average being null rejects the snapshot. Example: 3.4 minus 3.0 is 0.4, which
        // passes when speedAvgDiff is 0.3. Unlike PaceInconsistentRule, this method can return
        // true on every qualifying call.
        if (cur5Avg == null || prev5Avg == null || !(cur5Avg - prev5Avg >= speedAvgDiff)) {
            return false;
        }

        insight.setEligible(true);
        insight.setShown(true);
        return true;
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

    /**
     * Fixed at false for this rule, whatever the insight's own state.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public NamedTrainingEvent createPrompt(String name, String hwId) {
        // Builds the prompt from the stage's current data snapshot rather than from the one last
        // passed to isValidFor.
        return new NamedTrainingEvent(name, hwId, stageSource.getState().getDataSnapshot());
    }

    @Override
    public String getName() {
        return "PaceSlowingDown";
    }
}
