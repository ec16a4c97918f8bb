/*
 * Common base for progress insights. It supplies a median helper and the choice of the next
 * progress ratio, and it forwards every other insight operation to the insight object held by
 * BaseInsight. RunProgressInsight and ImprovedWeeklyDistanceInsight override isValidFor and
 * createPrompt with their own checks.
 */
package com.torlelia.vi.training.insight.progress;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.achievements.TrainerProgressAchievement;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.Arrays;
import java.util.List;

public abstract class TrainerProgressInsight extends BaseInsight {
    final Logger logger;

    protected TrainerProgressInsight(InsightFactory context, Logger logger) {
        super(context);
        this.logger = logger;
    }

    /**
     * Sorts a copy of the values and returns the middle one, or the mean of the two middle ones
     * when the count is even: [4, 9, 1] gives 4 and [5, 1, 3, 2] gives 2.5. The list must not be
     * empty, because an empty array still reads runs[0] and throws.
     */
    protected double medianOf(List<Integer> values) {
        final Integer[] runs = values.toArray(new Integer[values.size()]);
        Arrays.sort(runs);
        double medianDistance;
        if (runs.length % 2 == 0) {
            medianDistance = (runs[runs.length / 2] + runs[runs.length / 2 - 1]) / 2.0;
        } else {
            medianDistance = runs[runs.length / 2];
        }
        return medianDistance;
    }

    // first option above the ratio already achieved, or 0 if there is none
    protected double pickProgressOption(TrainerProgressAchievement achievement, List<Double> options) {
        double currentValue = 0;
        // A missing achievement or a zero starting value leaves the achieved ratio at 0. This
        // avoids dividing by zero and lets the first positive option win.
        if(achievement != null && achievement.getStartingValue() != 0) {
            currentValue = achievement.getValue() / achievement.getStartingValue();
        }

        // Options are scanned in list order, so only an ascending list yields the smallest option
        // above the ratio. Example: [1.1, 1.25, 1.5] with a ratio of 1.2 returns 1.25.
        for(double progressOption : options) {
            if(currentValue < progressOption) {
                return progressOption;
            }
        }
        return 0;
    }

    @Override
    public boolean isValidFor(DataSnapshot snapshot) {
        return insight.isValidFor(snapshot);
    }

    @Override
    public boolean isValid() {
        return insight.isValid();
    }

    @Override
    public boolean isValidForFocus(String focusTag) {
        return insight.isValidForFocus(focusTag);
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

    /**
     * Closing records a run on the insight object rather than forwarding a close call.
     */
    @Override
    public void onClose() {
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String type, String key) {
        return insight.createPrompt(type, key);
    }
}
