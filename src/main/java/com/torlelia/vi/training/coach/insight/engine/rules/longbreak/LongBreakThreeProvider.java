/*
 * Dagger factory that builds a LongBreakThreeInsight from an InsightFactory and a Logger taken
 * from the injected providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.longbreak;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LongBreakThreeProvider implements Factory<LongBreakThreeInsight> {
  private final Provider<InsightFactory> contextProvider;

  private final Provider<Logger> trainingProvider;

  public LongBreakThreeProvider(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    this.contextProvider = contextProvider;
    this.trainingProvider = trainingProvider;
  }

  @Override
  public LongBreakThreeInsight get() {
    // No caching: each call pulls fresh values from both providers and constructs a new insight,
    // so the range read and previous-workout query run again.
    return new LongBreakThreeInsight(contextProvider.get(), trainingProvider.get());
  }

  public static LongBreakThreeProvider create(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    return new LongBreakThreeProvider(contextProvider, trainingProvider);
  }
}
