/*
 * Decides once, at construction, whether a long-break insight applies: it reads the configured
 * break range in days, looks up the previous workout's start time and stores "eligible and in
 * range" as the wrapped insight's validity. Subclasses only supply a name. All other BaseInsight
 * methods forward to the wrapped insight. isValid therefore reports that stored result, and
 * nothing recomputes it from the clock later.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.longbreak;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.List;

public abstract class AbstractLongBreakInsight extends BaseInsight {


    /**
     * Start of the previous workout in epoch milliseconds; it stays -1 when no previous workout
     * exists.
     */
    protected long lastWorkoutStart = -1;
    /**
     * Stays null when longBreakRange is absent, and then isInBreakRange returns false, so the
     * insight is invalid.
     */
    protected List<Integer> breakRangeDays;

    protected AbstractLongBreakInsight(InsightFactory context, Logger trainer) {
        super(context);
        Optional<Object> breakRanges = insight.getParam("longBreakRange");

       if (breakRanges.isPresent()) {
            Object breakRangesList = breakRanges.get();
            // Lists.transform returns a lazy view, so each get casts its element to Number at read
            // time; a non-numeric entry fails then, not here.
            this.breakRangeDays = Lists.transform((List<Object>) breakRangesList, AbstractLongBreakInsight::toInteger);
       }

       // Must run after breakRangeDays is set because the range check reads it; it also calls the
       // overridable isEligible while the subclass is still being constructed.
       refreshLastWorkout();
    }

    private static Integer toInteger(Object input) {
        return ((Number)input).intValue();
    }

    private void refreshLastWorkout() {
        Optional<? extends TrainerWorkout> lastWorkout = insight.getStorage().workouts().findPrevious();
        if (lastWorkout.isPresent()) {
            this.lastWorkoutStart = lastWorkout.get().getStartTime().getTime();
            insight.setValid(isEligible() && isInBreakRange(lastWorkoutStart));
        }
        else {
            insight.setValid(false);
        }
    }

    // A single configured value is a lower bound only; two values form an inclusive range of days.
    private boolean isInBreakRange(long startTime) {
        // Example: range [7, 14] and a workout ten days ago gives 10 >= 7 and 10 <= 14, so true;
        // entries after the second are ignored.
        boolean result = false;

        if (startTime != -1 && breakRangeDays != null) {
            int currentBreak = daysSince(startTime);
            if (breakRangeDays.size() == 1) {
                result = currentBreak >= breakRangeDays.get(0);
            }
            else {
                result = currentBreak >= breakRangeDays.get(0) && currentBreak <= breakRangeDays.get(1);
            }
        }
        return result;
    }

    private int daysSince(long startTime) {
        long currentTime = System.currentTimeMillis();
        // Counts whole days, truncated: 36 hours is 129,600,000 / 86,400,000 = 1. A start in the
        // future or at or below zero counts as 0 days.
        return (startTime > currentTime || startTime <= 0) ? 0 : (int)((currentTime - startTime) / (24 * 60 * 60 * 1000));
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

    /**
     * Closing records a run on the wrapped insight rather than forwarding onClose.
     */
    @Override
    public void onClose() {
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String activationDate, String uid) {
        return insight.createPrompt(activationDate, uid);
    }
}
