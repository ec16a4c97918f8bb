/*
 * Dagger factory for WeeklyStepsComparisonAboveLowInsight; get and createInsight each return a new
 * insight built from fresh InsightFactory and Logger values.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonAboveLowFactory implements Factory<WeeklyStepsComparisonAboveLowInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonAboveLowFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonAboveLowInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonAboveLowInsight createInsight() {
    // The base constructor runs here and starts its fitness data lookups, so each call may trigger
    // new step queries.
    return new WeeklyStepsComparisonAboveLowInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonAboveLowFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonAboveLowFactory(insightFactoryProvider, loggerProvider);
  }
}
