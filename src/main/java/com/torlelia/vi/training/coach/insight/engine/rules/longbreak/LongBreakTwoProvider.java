/*
 * Dagger factory that builds a LongBreakTwoInsight from an InsightFactory and a Logger taken from
 * the injected providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.longbreak;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LongBreakTwoProvider implements Factory<LongBreakTwoInsight> {
  private final Provider<InsightFactory> contextProvider;

  private final Provider<Logger> trainingProvider;

  public LongBreakTwoProvider(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    this.contextProvider = contextProvider;
    this.trainingProvider = trainingProvider;
  }

  @Override
  public LongBreakTwoInsight get() {
    // No caching: each call pulls fresh values from both providers and constructs a new insight,
    // so the range read and previous-workout query run again.
    return new LongBreakTwoInsight(contextProvider.get(), trainingProvider.get());
  }

  public static LongBreakTwoProvider create(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    return new LongBreakTwoProvider(contextProvider, trainingProvider);
  }
}
