/*
 * Supplies Fastest5miInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Fastest5miInsightFactory implements Factory<Fastest5miInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Fastest5miInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Fastest5miInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Fastest5miInsight provide() {
    return new Fastest5miInsight(insightFactoryProvider.get());
  }

  public static Fastest5miInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Fastest5miInsightFactory(insightFactoryProvider);
  }
}
