/*
 * Matches a recent daily average at or above the step threshold whose change from the previous
 * period is smaller than lastPrevDiff either way.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

public class WeeklyStepsComparisonSameGoodInsight extends WeeklyStepsComparisonInsightBase {
  public WeeklyStepsComparisonSameGoodInsight(InsightFactory insightFactory, Logger logger) {
    super(insightFactory, logger);
  }

  @Override
  protected boolean matchesComparison(int avgLast, int avgPrev) {
    final int delta = avgLast - avgPrev;
    // Strict bounds: with lastPrevDiff 500, deltas of 499 and -499 match; 500 and -500 do not.
    return avgLast >= getStepThreshold() && -lastPrevDiff < delta && delta < lastPrevDiff;
  }

  @Override
  public String getName() {
    return "WeeklyStepsComparisonSameGoodV1";
  }
}
