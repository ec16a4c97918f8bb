/*
 * Supplies MilestoneMarathonInsight objects to Dagger: get simply delegates to provide, and the
 * static create only wraps a provider, so an insight is built only when get or provide is called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MilestoneMarathonInsightFactory implements Factory<MilestoneMarathonInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public MilestoneMarathonInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public MilestoneMarathonInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached.
   */
  public MilestoneMarathonInsight provide() {
    return new MilestoneMarathonInsight(insightFactoryProvider.get());
  }

  public static MilestoneMarathonInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new MilestoneMarathonInsightFactory(insightFactoryProvider);
  }
}
