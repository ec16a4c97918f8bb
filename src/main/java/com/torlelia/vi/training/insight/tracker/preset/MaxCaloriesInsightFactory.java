/*
 * Supplies MaxCaloriesInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaxCaloriesInsightFactory implements Factory<MaxCaloriesInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public MaxCaloriesInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public MaxCaloriesInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public MaxCaloriesInsight provide() {
    return new MaxCaloriesInsight(insightFactoryProvider.get());
  }

  public static MaxCaloriesInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new MaxCaloriesInsightFactory(insightFactoryProvider);
  }
}
