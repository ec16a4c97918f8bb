/*
 * Supplies SourceInsight objects to Dagger: get delegates to provide, and the static create only
 * wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SourceInsightFactory implements Factory<SourceInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public SourceInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public SourceInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached here.
   */
  public SourceInsight provide() {
    return new SourceInsight(insightFactoryProvider.get());
  }

  public static SourceInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new SourceInsightFactory(insightFactoryProvider);
  }
}
