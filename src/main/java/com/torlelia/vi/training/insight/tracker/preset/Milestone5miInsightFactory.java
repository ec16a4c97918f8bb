/*
 * Supplies Milestone5miInsight objects to Dagger: get simply delegates to provide, and the static
 * create only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class Milestone5miInsightFactory implements Factory<Milestone5miInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public Milestone5miInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public Milestone5miInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public Milestone5miInsight provide() {
    return new Milestone5miInsight(insightFactoryProvider.get());
  }

  public static Milestone5miInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new Milestone5miInsightFactory(insightFactoryProvider);
  }
}
