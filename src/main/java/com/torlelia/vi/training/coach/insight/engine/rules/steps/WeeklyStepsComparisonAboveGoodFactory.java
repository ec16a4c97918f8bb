/*
 * Dagger factory for WeeklyStepsComparisonAboveGoodInsight that builds a new insight on each get
 * or createInsight call, drawing a fresh InsightFactory and Logger from the providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonAboveGoodFactory implements Factory<WeeklyStepsComparisonAboveGoodInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonAboveGoodFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonAboveGoodInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonAboveGoodInsight createInsight() {
    // Constructing the insight starts the base class's step data checks, so every call here can
    // issue new fitness data queries.
    return new WeeklyStepsComparisonAboveGoodInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonAboveGoodFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonAboveGoodFactory(insightFactoryProvider, loggerProvider);
  }
}
