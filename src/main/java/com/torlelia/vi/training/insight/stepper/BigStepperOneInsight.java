/*
 * Step-count insight that adds only its name, BigStepper1, to the range check done in
 * StepperInsight.
 */
package com.torlelia.vi.training.insight.stepper;

import com.torlelia.vi.training.insight.engine.InsightFactory;

public class BigStepperOneInsight extends StepperInsight {
    public BigStepperOneInsight(InsightFactory context) {
        super(context);
    }

    @Override
    public String getName() {
        return "BigStepper1";
    }
}
