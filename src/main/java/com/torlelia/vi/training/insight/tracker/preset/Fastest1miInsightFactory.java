/*
 * Supplies Fastest1miInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Fastest1miInsightFactory implements Factory<Fastest1miInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Fastest1miInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Fastest1miInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Fastest1miInsight provide() {
    return new Fastest1miInsight(insightFactoryProvider.get());
  }

  public static Fastest1miInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Fastest1miInsightFactory(insightFactoryProvider);
  }
}
