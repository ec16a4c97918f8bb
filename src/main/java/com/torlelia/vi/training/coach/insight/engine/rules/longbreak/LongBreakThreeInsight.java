/*
 * Long-break insight reported under the name LongBreak3; range parsing, the last-workout lookup
 * and validity all come from AbstractLongBreakInsight.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.longbreak;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

public class LongBreakThreeInsight extends AbstractLongBreakInsight {
    public LongBreakThreeInsight(InsightFactory context, Logger trainer) {
        super(context, trainer);
    }

    @Override
    public String getName() {
        return "LongBreak3";
    }
}
