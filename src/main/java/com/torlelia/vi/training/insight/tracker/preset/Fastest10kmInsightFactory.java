/*
 * Supplies Fastest10kmInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Fastest10kmInsightFactory implements Factory<Fastest10kmInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Fastest10kmInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Fastest10kmInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Fastest10kmInsight provide() {
    return new Fastest10kmInsight(insightFactoryProvider.get());
  }

  public static Fastest10kmInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Fastest10kmInsightFactory(insightFactoryProvider);
  }
}
