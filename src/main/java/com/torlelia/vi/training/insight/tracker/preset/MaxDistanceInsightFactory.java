/*
 * Supplies MaxDistanceInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaxDistanceInsightFactory implements Factory<MaxDistanceInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public MaxDistanceInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public MaxDistanceInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public MaxDistanceInsight provide() {
    return new MaxDistanceInsight(insightFactoryProvider.get());
  }

  public static MaxDistanceInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new MaxDistanceInsightFactory(insightFactoryProvider);
  }
}
