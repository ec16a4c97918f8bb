/*
 * Dagger factory for WeeklyStepsComparisonSameGoodInsight that builds a new insight on every get
 * or createInsight call, pulling a fresh InsightFactory and Logger from the providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonSameGoodFactory implements Factory<WeeklyStepsComparisonSameGoodInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonSameGoodFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonSameGoodInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonSameGoodInsight createInsight() {
    // Each new insight starts the base class's step data checks in its constructor, so every call
    // may issue new queries.
    return new WeeklyStepsComparisonSameGoodInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonSameGoodFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonSameGoodFactory(insightFactoryProvider, loggerProvider);
  }
}
