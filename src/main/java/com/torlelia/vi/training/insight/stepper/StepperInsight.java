/*
 * Base for insights that become valid when today's step count falls within a configured range. The
 * constructor loads the range from the stepsCountRange parameter and marks the insight invalid. It
 * turns the insight valid only when the insight is eligible and a step count for today is
 * available and matches the range. All other operations are forwarded to the insight object held
 * by BaseInsight.
 */
package com.torlelia.vi.training.insight.stepper;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.torlelia.vi.training.insight.engine.BaseInsight;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.events.core.NamedTrainingEvent;
import com.torlelia.vi.training.models.data.transfer.config.InsightDefinitions;
import com.torlelia.vi.training.models.stats.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class StepperInsight extends BaseInsight {
    /**
     * Holds one or two bounds. Any other size, including the empty list used when the parameter is
     * absent, keeps the insight invalid.
     */
    private List<Integer> stepCountRange;

    protected StepperInsight(InsightFactory context) {
        super(context);
        loadStepRange();
        // Invalid is the default, so an ineligible insight or a missing step count leaves it that
        // way.
        insight.setValid(false);
        if(insight.isEligible()) {
            final Optional<Integer> stepsTakenToday = insight.getStorage().kitFit().stepsTakenToday();
            if(!stepsTakenToday.isPresent()) {
                return;
            }
            final int steps = stepsTakenToday.get();

            // one value is a lower bound, two values are an inclusive range
            if ((stepCountRange.size() == 1 && steps >= stepCountRange.get(0))
                    || (stepCountRange.size() == 2 && steps >= stepCountRange.get(0) && steps <= stepCountRange.get(1))) {
                insight.setValid(true);
            }
        }
    }

    /**
     * This is called from the constructor before subclass constructors run. Guava's
     * Lists.transform returns a view that converts elements when they are read, so a non-numeric
     * element fails at the comparison, not here.
     */
    protected void loadStepRange() {
        final Optional stepsCountRange = insight.getParam("stepsCountRange");
        if(stepsCountRange.isPresent()) {
            this.stepCountRange = Lists.transform((List) stepsCountRange.get(), StepperInsight::toInteger);
        } else {
            this.stepCountRange = new ArrayList<>();
        }
    }

    private static Integer toInteger(Object n) {
        return ((Number)n).intValue();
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

    @Override
    public void onClose() {
        insight.recordRun();
    }

    @Override
    public NamedTrainingEvent createPrompt(String type, String key) {
        return insight.createPrompt(type, key);
    }
}
