/*
 * Supplies MilestoneHalfMarathonInsight objects to Dagger: get simply delegates to provide, and
 * the static create only wraps a provider, so an insight is built only when get or provide is
 * called.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MilestoneHalfMarathonInsightFactory implements Factory<MilestoneHalfMarathonInsight> {
  private final Provider<InsightFactory> insightFactoryProvider;

  public MilestoneHalfMarathonInsightFactory(Provider<InsightFactory> insightFactoryProvider) {  
    this.insightFactoryProvider = insightFactoryProvider;
  }

  @Override
  public MilestoneHalfMarathonInsight get() {  
    return provide();
  }

  /**
   * Builds a new instance on each call and asks the provider for its InsightFactory every time, so
   * nothing is cached or shared here.
   */
  public MilestoneHalfMarathonInsight provide() {
    return new MilestoneHalfMarathonInsight(insightFactoryProvider.get());
  }

  public static MilestoneHalfMarathonInsightFactory create(Provider<InsightFactory> insightFactoryProvider) {  
    return new MilestoneHalfMarathonInsightFactory(insightFactoryProvider);
  }
}
