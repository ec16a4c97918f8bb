package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

/**
 * Each get() builds a new rule with an empty window and a fresh read of stored durations.
 */
public final class HrTogetherRuleFactory implements Factory<HrTogetherRule> {
  private final Provider<InsightFactory> insightFactory;

  public HrTogetherRuleFactory(Provider<InsightFactory> insightFactory) {
    this.insightFactory = insightFactory;
  }

  @Override
  public HrTogetherRule get() {
    return new HrTogetherRule(insightFactory.get());
  }

  public static HrTogetherRuleFactory create(Provider<InsightFactory> insightFactory) {
    return new HrTogetherRuleFactory(insightFactory);
  }
}
