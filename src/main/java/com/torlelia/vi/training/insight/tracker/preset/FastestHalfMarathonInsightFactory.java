/*
 * Supplies FastestHalfMarathonInsight objects to Dagger: get simply delegates to provide, and the
 * static create only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FastestHalfMarathonInsightFactory implements Factory<FastestHalfMarathonInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public FastestHalfMarathonInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public FastestHalfMarathonInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached or shared here.
   */
  public FastestHalfMarathonInsight provide() {
    return new FastestHalfMarathonInsight(insightFactoryProvider.get());
  }

  public static FastestHalfMarathonInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new FastestHalfMarathonInsightFactory(insightFactoryProvider);
  }
}
