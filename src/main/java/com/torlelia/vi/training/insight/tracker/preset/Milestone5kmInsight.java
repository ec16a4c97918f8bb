/*
 * A TrackedInsight named Milestone5km; matching events against the existingEvents list, turning
 * valid and building prompts are all inherited from TrackedInsight.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class Milestone5kmInsight extends TrackedInsight {

  public Milestone5kmInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "Milestone5km";
  }

}
