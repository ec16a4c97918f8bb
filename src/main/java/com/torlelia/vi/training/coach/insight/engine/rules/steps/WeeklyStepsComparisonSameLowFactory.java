/*
 * Dagger factory for WeeklyStepsComparisonSameLowInsight; get and createInsight each construct a
 * new insight from InsightFactory and Logger values drawn from the providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonSameLowFactory implements Factory<WeeklyStepsComparisonSameLowInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonSameLowFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonSameLowInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonSameLowInsight createInsight() {
    // Constructing the insight starts the base class's fitness data lookups, so each call here can
    // issue new step queries.
    return new WeeklyStepsComparisonSameLowInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonSameLowFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonSameLowFactory(insightFactoryProvider, loggerProvider);
  }
}
