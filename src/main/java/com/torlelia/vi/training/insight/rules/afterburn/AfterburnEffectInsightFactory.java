/*
 * Builds AfterburnEffectInsight instances from an insight-factory provider and a logger provider.
 */
package com.torlelia.vi.training.insight.rules.afterburn;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class AfterburnEffectInsightFactory implements Factory<AfterburnEffectInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  private final Provider<Logger> loggerProvider;

  public AfterburnEffectInsightFactory(
      Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    this.insightFactoryProvider = insightFactoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AfterburnEffectInsight get() {
    // Each call resolves both providers and creates a new insight. Its constructor immediately
    // runs the prompt-history check.
    return new AfterburnEffectInsight(insightFactoryProvider.get(), loggerProvider.get());
  }

  public static AfterburnEffectInsightFactory create(
      Provider<InsightFactory> insightFactoryProvider, Provider<Logger> loggerProvider) {
    // Static convenience that wraps the providers without resolving them.
    return new AfterburnEffectInsightFactory(insightFactoryProvider, loggerProvider);
  }
}
