/*
 * A TrackedInsight named Fastest1mi; matching events against the existingEvents list, turning
 * valid and building prompts are all inherited unchanged.
 */
package com.torlelia.vi.training.insight.tracker.preset;

import com.torlelia.vi.training.insight.engine.InsightFactory;
import com.torlelia.vi.training.insight.tracker.TrackedInsight;

public class Fastest1miInsight extends TrackedInsight {

  public Fastest1miInsight(InsightFactory insightFactory) {
    super(insightFactory);
  }

  @Override
  public String getName() {
    return "Fastest1mi";
  }

}
