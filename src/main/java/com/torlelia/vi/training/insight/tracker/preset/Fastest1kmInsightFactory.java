/*
 * Supplies Fastest1kmInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Fastest1kmInsightFactory implements Factory<Fastest1kmInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Fastest1kmInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Fastest1kmInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Fastest1kmInsight provide() {
    return new Fastest1kmInsight(insightFactoryProvider.get());
  }

  public static Fastest1kmInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Fastest1kmInsightFactory(insightFactoryProvider);
  }
}
