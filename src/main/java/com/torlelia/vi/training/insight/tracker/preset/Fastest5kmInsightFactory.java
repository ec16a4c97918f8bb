/*
 * Supplies Fastest5kmInsight objects to Dagger: get delegates to provide, and the static create
 * only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Fastest5kmInsightFactory implements Factory<Fastest5kmInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Fastest5kmInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Fastest5kmInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Fastest5kmInsight provide() {
    return new Fastest5kmInsight(insightFactoryProvider.get());
  }

  public static Fastest5kmInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Fastest5kmInsightFactory(insightFactoryProvider);
  }
}
