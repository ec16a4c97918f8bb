/*
 * Dagger factory for WeeklyStepsComparisonBelowLowInsight; every get or createInsight call
 * constructs a new insight from InsightFactory and Logger values drawn from the providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steps;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeeklyStepsComparisonBelowLowFactory implements Factory<WeeklyStepsComparisonBelowLowInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;
  private final Provider<Logger> loggerProvider;

  public WeeklyStepsComparisonBelowLowFactory(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public WeeklyStepsComparisonBelowLowInsight get() {
    return createInsight();
  }

  public WeeklyStepsComparisonBelowLowInsight createInsight() {
    // The insight's constructor starts the base class's step checks, so each call here can issue
    // fresh fitness data queries.
    return new WeeklyStepsComparisonBelowLowInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  /**
   * Static helper that only wraps the constructor.
   */
  public static WeeklyStepsComparisonBelowLowFactory of(Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    return new WeeklyStepsComparisonBelowLowFactory(insightFactoryProvider, loggerProvider);
  }
}
