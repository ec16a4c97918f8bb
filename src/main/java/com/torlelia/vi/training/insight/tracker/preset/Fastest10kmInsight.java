/*
 * A TrackedInsight named Fastest10km; matching events against the existingEvents list, turning
 * valid and building prompts are all inherited unchanged.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class Fastest10kmInsight extends TrackedInsight {

  public Fastest10kmInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "Fastest10km";
  }

}
