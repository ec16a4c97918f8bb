/*
 * Supplies Milestone5kmInsight objects to Dagger: get simply delegates to provide, and the static
 * create only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Milestone5kmInsightFactory implements Factory<Milestone5kmInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Milestone5kmInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Milestone5kmInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Milestone5kmInsight provide() {
    return new Milestone5kmInsight(insightFactoryProvider.get());
  }

  public static Milestone5kmInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Milestone5kmInsightFactory(insightFactoryProvider);
  }
}
