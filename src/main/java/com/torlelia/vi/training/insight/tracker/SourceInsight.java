/*
 * A TrackedInsight named SRC, with event matching, validity and prompt building all inherited
 * unchanged.
 */
package com.torlelia.vi.training.insight.tracker;

import com.torlelia.vi.training.insight.engine.InsightFactory;

public class SourceInsight extends TrackedInsight {

  public SourceInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "SRC";
  }
}
