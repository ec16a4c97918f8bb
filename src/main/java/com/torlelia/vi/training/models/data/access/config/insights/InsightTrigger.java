/*
 * Three insight triggers, each holding a string name in its public triggerName field, with no
 * reverse lookup here.
 */
package com.torlelia.vi.training.models.data.access.config.insights;

public enum InsightTrigger {

  FOCUS("focus"),
  CLOSING_THOUGHTS("closingThoughts"),
  STAND_ALONE("standAlone");

  public final String triggerName;

  InsightTrigger(String triggerName) {
    this.triggerName = triggerName;
  }

}
