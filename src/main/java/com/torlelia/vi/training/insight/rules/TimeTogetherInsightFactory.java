/*
 * Builds TimeTogetherInsight instances from an insight-factory provider and a logger provider.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class TimeTogetherInsightFactory implements Factory<TimeTogetherInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  private final Provider<Logger> loggerProvider;

  public TimeTogetherInsightFactory(
      Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TimeTogetherInsight get() {
    // Each call resolves both providers and creates a new insight. That constructor immediately
    // sums the stored workout durations and picks its milestone.
    return new TimeTogetherInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  public static TimeTogetherInsightFactory create(
      Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    // Static convenience that wraps the providers without resolving them.
    return new TimeTogetherInsightFactory(insightFactoryProvider, loggerProvider);
  }
}
