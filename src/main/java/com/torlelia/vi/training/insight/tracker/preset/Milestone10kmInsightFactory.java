/*
 * Supplies Milestone10kmInsight objects to Dagger: get simply delegates to provide, and the static
 * create only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Milestone10kmInsightFactory implements Factory<Milestone10kmInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Milestone10kmInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Milestone10kmInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Milestone10kmInsight provide() {
    return new Milestone10kmInsight(insightFactoryProvider.get());
  }

  public static Milestone10kmInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Milestone10kmInsightFactory(insightFactoryProvider);
  }
}
