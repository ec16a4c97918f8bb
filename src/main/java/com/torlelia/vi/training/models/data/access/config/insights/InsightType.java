/*
 * Insight kinds, each paired with a string value that valueOfString maps back to the constant.
 */
package com.torlelia.vi.training.models.data.access.config.insights;

public enum InsightType {

  EXISTING_EVENT("existingEvent"),
  CONTEXT_AWARE("contextAware"),
  PHILOSOVI("philosoVi");

  public final String value;

  InsightType(String value) {
    this.value = value;
  }

  /**
   * Matches the value string case-sensitively rather than the enum name. "contextAware" gives
   * CONTEXT_AWARE, while "CONTEXT_AWARE" or null throws IllegalArgumentException.
   */
  public static InsightType valueOfString(String name) {
    for (InsightType t : values()) {
      if (t.value.equals(name)) {
        return t;
      }
    }
    throw new IllegalArgumentException("Unknown insight type " + name);
  }

}
