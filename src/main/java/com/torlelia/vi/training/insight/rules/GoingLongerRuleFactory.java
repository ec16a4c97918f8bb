/*
 * Supplies GoingLongerRule instances from an InsightFactory provider, reading it on each get call.
 * Each call therefore builds a new rule that reruns its daily-distance check against storage.
 * create is a static shorthand for the constructor.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class GoingLongerRuleFactory implements Factory<GoingLongerRule> {
  private final Provider<InsightFactory> insightFactory;

  public GoingLongerRuleFactory(Provider<InsightFactory> insightFactory) {
    this.insightFactory = insightFactory;
  }

  @Override
  public GoingLongerRule get() {
    return new GoingLongerRule(insightFactory.get());
  }

  public static GoingLongerRuleFactory create(Provider<InsightFactory> insightFactory) {
    return new GoingLongerRuleFactory(insightFactory);
  }
}
