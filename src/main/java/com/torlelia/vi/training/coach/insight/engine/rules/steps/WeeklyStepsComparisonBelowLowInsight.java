/*
 * Matches a recent daily average below the step threshold that fell by lastPrevDiff or more.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

public class WeeklyStepsComparisonBelowLowInsight extends WeeklyStepsComparisonInsightBase {
  public WeeklyStepsComparisonBelowLowInsight(InsightFactory insightFactory, Logger logger) {
    super(insightFactory, logger);
  }

  @Override
  protected boolean matchesComparison(int avgLast, int avgPrev) {
    // Threshold 7000, lastPrevDiff 500: 5000 after 5600 gives a delta of -600 and matches.
    return avgLast < getStepThreshold() && avgLast - avgPrev <= -lastPrevDiff;
  }

  @Override
  public String getName() {
    return "WeeklyStepsComparisonBelowLowV1";
  }
}
