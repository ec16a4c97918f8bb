/*
 * Supplies BestWeekEverRule instances. It holds providers for the InsightFactory and the
 * SessionConfig and reads both on each get call. Every call therefore constructs a new rule, which
 * reruns its weekly-distance check against storage. create is a static shorthand for the
 * constructor.
 */
package com.torlelia.vi.training.insight.rules;

import dagger.internal.Factory;
import com.torlelia.vi.training.SessionConfig;
import com.torlelia.vi.training.insight.engine.InsightFactory;
import javax.inject.Provider;

public final class BestWeekEverRuleFactory implements Factory<BestWeekEverRule> {
  private final Provider<InsightFactory> insightFactory;

  private final Provider<SessionConfig> dataSource;

  public BestWeekEverRuleFactory(
      Provider<InsightFactory> insightFactory,
      Provider<SessionConfig> dataSource) {
    this.insightFactory = insightFactory;
    this.dataSource = dataSource;
  }

  @Override
  public BestWeekEverRule get() {
    return new BestWeekEverRule(insightFactory.get(), dataSource.get());
  }

  public static BestWeekEverRuleFactory create(
      Provider<InsightFactory> insightFactory, Provider<SessionConfig> dataSource) {
    return new BestWeekEverRuleFactory(insightFactory, dataSource);
  }
}
