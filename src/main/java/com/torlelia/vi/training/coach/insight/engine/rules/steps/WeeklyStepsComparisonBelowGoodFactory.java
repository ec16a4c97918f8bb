/*
 * Dagger factory for WeeklyStepsComparisonBelowGoodInsight that creates a new insight per get or
 * createInsight call from freshly provided InsightFactory and Logger values.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonBelowGoodFactory implements Factory<WeeklyStepsComparisonBelowGoodInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonBelowGoodFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonBelowGoodInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonBelowGoodInsight createInsight() {
    // Building the insight kicks off the base class's step data checks, so repeated calls each
    // start their own queries.
    return new WeeklyStepsComparisonBelowGoodInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonBelowGoodFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonBelowGoodFactory(insightFactoryProvider, loggerProvider);
  }
}
