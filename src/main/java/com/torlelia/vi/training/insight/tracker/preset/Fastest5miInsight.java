/*
 * A TrackedInsight named Fastest5mi; matching events against the existingEvents list, turning
 * valid and building prompts are all inherited unchanged.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class Fastest5miInsight extends TrackedInsight {

  public Fastest5miInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "Fastest5mi";
  }

}
