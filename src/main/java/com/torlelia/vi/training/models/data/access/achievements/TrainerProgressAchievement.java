/*
 * Extends an achievement with a starting value and an improvement type, and the type enum maps to
 * and from explicit int codes.
 */
package com.torlelia.vi.training.models.data.access.achievements;

import com.google.j2objc.annotations.ObjectiveCName;

public interface TrainerProgressAchievement extends TrainerAchievement {

  double getStartingValue();

  void setStartingValue(double startingValue);

  /**
   * j2objc's ObjectiveCName gives this getter the name getTrainerType in translated Objective-C
   * code.
   */
  @ObjectiveCName("getTrainerType")
  ImprovementType getType();

  void setType(ImprovementType type);

  enum ImprovementType {

    RUN_DISTANCE(0),

    RUN_DISTANCE_TODAY(1),

    WEEKLY_DISTANCE(2);

    public final int value;

    ImprovementType(int value) {
      this.value = value;
    }

    /**
     * Looks up by the int code, not the ordinal, e.g. 2 gives WEEKLY_DISTANCE while 3 throws
     * IllegalArgumentException.
     */
    public static ImprovementType valueOf(int type) {
      for (ImprovementType t : values()) {
        if (t.value == type) {
          return t;
        }
      }
      throw new IllegalArgumentException("Unknown improvement type " + type);
    }
  }
}
