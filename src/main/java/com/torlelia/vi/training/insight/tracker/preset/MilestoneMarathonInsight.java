/*
 * A TrackedInsight named MilestoneMarathon; matching events against the existingEvents list,
 * turning valid and building prompts are all inherited from TrackedInsight.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class MilestoneMarathonInsight extends TrackedInsight {

  public MilestoneMarathonInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "MilestoneMarathon";
  }

}
