/*
 * Lists four pause states in resume/pause pairs, and isPaused is true only for the two pause
 * variants.
 */
package com.torlelia.vi.training.models;

public enum WorkoutPauseState {

  MANUAL_RESUME(false),

  MANUAL_PAUSE(true),

  AUTO_RESUME(false),

  AUTO_PAUSE(true);

  private final boolean paused;

  WorkoutPauseState(boolean paused) {
    this.paused = paused;
  }

  public boolean isPaused() {
    return paused;
  }

}
