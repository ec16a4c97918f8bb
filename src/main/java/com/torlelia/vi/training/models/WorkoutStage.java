/*
 * Orders the workout's lifecycle stages by an explicit integer value. That value drives isBefore
 * and isAfter and the reverse lookup from a stored int, and each stage also carries ended and
 * training flags.
 */
package com.torlelia.vi.training.models;

public enum WorkoutStage {

  PRE_TRAINING(0,false,false),

  PENDING_WARMUP(1,false,true),

  WARMUP(2,false,true),

  IN_RUN(3,false,true),

  COOLDOWN(4,false,true),

  POST_WORKOUT(5,false,false),

  /**
   * The last three stages (values 6 to 8) are the only ones flagged ended, while training is true
   * only for values 1 to 4.
   */
  COMPLETED(6,true,false),

  DISCARDED(7,true,false),

  DELETED(8,true,false);

  private final int value;
  private final boolean ended;
  private final boolean training;

  WorkoutStage(int value, boolean ended, boolean training) {
    this.value = value;
    this.ended = ended;
    this.training = training;
  }

  /**
   * Compares the value field rather than the ordinal, e.g. WARMUP.isBefore(COOLDOWN) is 2 < 4, so
   * true.
   */
  public boolean isBefore(WorkoutStage st) {
    return this.value < st.value;
  }

  public boolean isAfter(WorkoutStage st) {
    return this.value > st.value;
  }

  /**
   * Overloads the built-in valueOf(String) with a linear scan over all stages; an int with no
   * stage, e.g. 9, throws IllegalArgumentException rather than returning null.
   */
  public static WorkoutStage valueOf(int value) {
    for (WorkoutStage st : values()) {
      if (st.value == value) {
        return st;
      }
    }
    throw new IllegalArgumentException("Unknown stage value: " + value);
  }

  public int getValue() {
    return value;
  }

  public boolean isTraining() {
    return training;
  }

  public boolean isEnded() {
    return ended;
  }

}
