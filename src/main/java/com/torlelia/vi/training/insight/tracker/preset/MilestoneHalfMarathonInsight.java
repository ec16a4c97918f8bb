/*
 * A TrackedInsight named MilestoneHalfMarathon; matching events against the existingEvents list,
 * turning valid and building prompts are all inherited from TrackedInsight unchanged.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class MilestoneHalfMarathonInsight extends TrackedInsight {

  public MilestoneHalfMarathonInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "MilestoneHalfMarathon";
  }

}
