/*
 * Dagger factory for SRConsistentInsight, passing along an InsightFactory and a Logger from its
 * providers.
 */
package com.torlelia.vi.training.coach.insight.engine.rules.steprate;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SRConsistentProvider implements Factory<SRConsistentInsight> {
  private final Provider<InsightFactory> contextProvider;

  private final Provider<Logger> trainingProvider;

  public SRConsistentProvider(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    this.contextProvider = contextProvider;
    this.trainingProvider = trainingProvider;
  }

  @Override
  public SRConsistentInsight get() {
    // Every call makes a new instance, so both thresholds are read from config and the warn log
    // line is written again each time this factory is asked.
    return new SRConsistentInsight(contextProvider.get(), trainingProvider.get());
  }

  public static SRConsistentProvider create(
      Provider<InsightFactory> contextProvider, Provider<Logger> trainingProvider) {
    return new SRConsistentProvider(contextProvider, trainingProvider);
  }
}
