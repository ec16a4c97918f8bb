/*
 * Base for insights that, on construction, obtain their TriggeredInsight from the factory and
 * schedule it at once.
 */
package com.torlelia.vi.training.insight.engine;

public abstract class BaseInsight implements Insight {
  protected final TriggeredInsight insight;

  protected BaseInsight(InsightFactory factory) {
    insight = factory.create(this);
    insight.schedule();
  }

}
