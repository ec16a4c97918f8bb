/*
 * Holds an immutable snapshot of a workout: its stage, pause state, latest data snapshot, coaching
 * toggles, invalid heart rate flag and hardware type. All fields are final, so every change goes
 * through a Builder. That is either a fresh one with defaults or one seeded by toBuilder from an
 * existing state, and it then builds a new instance, leaving the original as it was.
 */
package com.torlelia.vi.training.models;

import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class WorkoutState {

  private final WorkoutStage stage;
  private final WorkoutPauseState pauseState;
  private final DataSnapshot dataSnapshot;
  private final boolean warmupEnabled;
  private final boolean stepRateCoaching;
  private final boolean effortZoneCoaching;
  private final boolean hillCoaching;
  private final boolean invalidHeartRateRecognized;
  /**
   * May be null, since the default Builder sets it to null and nothing here requires a value.
   */
  private final HardwareType hardwareType;

  /**
   * Package-private, so code outside this package creates instances only through Builder.
   */
  WorkoutState(WorkoutStage stage,
               WorkoutPauseState pauseState,
               DataSnapshot dataSnapshot,
               boolean warmupEnabled,
               boolean stepRateCoaching,
               boolean effortZoneCoaching,
               boolean hillCoaching,
               boolean invalidHeartRateRecognized,
               HardwareType hardwareType) {
    this.stage = stage;
    this.pauseState = pauseState;
    this.dataSnapshot = dataSnapshot;
    this.warmupEnabled = warmupEnabled;
    this.stepRateCoaching = stepRateCoaching;
    this.effortZoneCoaching = effortZoneCoaching;
    this.hillCoaching = hillCoaching;
    this.invalidHeartRateRecognized = invalidHeartRateRecognized;
    this.hardwareType = hardwareType;
  }

  public static class Builder {
    private WorkoutStage stage;
    private HardwareType hardwareType;
    private WorkoutPauseState pauseState;
    private DataSnapshot dataSnapshot;
    private boolean warmupEnabled;
    private boolean stepRateCoaching;
    private boolean effortZoneCoaching;
    private boolean hillCoaching;
    private boolean invalidHeartRateRecognized;

    /**
     * Defaults are PRE_TRAINING, MANUAL_RESUME (not paused), an empty DataSnapshot from its own
     * default builder and null hardware, with every boolean left false by Java's field default.
     */
    public Builder() {
      this.stage = WorkoutStage.PRE_TRAINING;
      this.hardwareType = null;
      this.pauseState = WorkoutPauseState.MANUAL_RESUME;
      this.dataSnapshot = new DataSnapshot.Builder().build();
    }

    /**
     * Copies every field of the given state; the DataSnapshot reference is shared rather than
     * cloned, so both states point to the same object.
     */
    public Builder(WorkoutState state) {
      this.stage = state.stage;
      this.pauseState = state.pauseState;
      this.dataSnapshot = state.dataSnapshot;
      this.warmupEnabled = state.warmupEnabled;
      this.stepRateCoaching = state.stepRateCoaching;
      this.effortZoneCoaching = state.effortZoneCoaching;
      this.hillCoaching = state.hillCoaching;
      this.invalidHeartRateRecognized = state.invalidHeartRateRecognized;
      this.hardwareType = state.getHardwareType();
    }

    /**
     * Setters accept any value, including null, without checks; a null stage fails only later,
     * when toString calls stage.name().
     */
    public Builder setStage(WorkoutStage stage) {
      this.stage = stage;
      return this;
    }

    public Builder setPauseState(WorkoutPauseState pauseState) {
      this.pauseState = pauseState;
      return this;
    }

    public Builder setDataSnapshot(DataSnapshot dataSnapshot) {
      this.dataSnapshot = dataSnapshot;
      return this;
    }

    public Builder setWarmupEnabled(boolean warmupEnabled) {
      this.warmupEnabled = warmupEnabled;
      return this;
    }

    public Builder setStepRateCoaching(boolean stepRateCoaching) {
      this.stepRateCoaching = stepRateCoaching;
      return this;
    }

    public Builder setEffortZoneCoaching(boolean effortZoneCoaching) {
      this.effortZoneCoaching = effortZoneCoaching;
      return this;
    }

    public Builder setHillCoaching(boolean hillCoaching) {
      this.hillCoaching = hillCoaching;
      return this;
    }

    public Builder setInvalidHeartRateRecognized(boolean invalidHeartRateRecognized) {
      this.invalidHeartRateRecognized = invalidHeartRateRecognized;
      return this;
    }

    public Builder setHardwareType(HardwareType hardwareType) {
      this.hardwareType = hardwareType;
      return this;
    }

    /**
     * Each call makes a new WorkoutState from the builder's current fields, so one builder can
     * produce several states.
     */
    public WorkoutState build() {
      return new WorkoutState(stage, pauseState, dataSnapshot, warmupEnabled, stepRateCoaching,
          effortZoneCoaching, hillCoaching, invalidHeartRateRecognized, hardwareType);
    }

  }

  /**
   * E.g. state.toBuilder().setStage(WorkoutStage.WARMUP).build() returns a new state that differs
   * only in stage, while state itself is untouched.
   */
  public Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public String toString() {
    // Reports only the stage name, e.g. "IN_RUN", leaving out the pause state and all other
    // fields.
    return stage.name();
  }

  public WorkoutStage getStage() {
    return stage;
  }

  public WorkoutPauseState getPauseState() {
    return pauseState;
  }

  public DataSnapshot getDataSnapshot() {
    return dataSnapshot;
  }

  public boolean isWarmupEnabled() {
    return warmupEnabled;
  }

  public boolean isStepRateCoaching() {
    return stepRateCoaching;
  }

  public boolean isEffortZoneCoaching() {
    return effortZoneCoaching;
  }

  public boolean isHillCoaching() {
    return hillCoaching;
  }

  public boolean isInvalidHeartRateRecognized() {
    return invalidHeartRateRecognized;
  }

  public HardwareType getHardwareType() {
    return hardwareType;
  }
}
