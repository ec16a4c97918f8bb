/*
 * Derives workout figures from the data snapshot and workout state.
 */
package com.torlelia.vi.training.util;

import com.torlelia.vi.training.models.WorkoutState;
import com.torlelia.vi.training.models.data.access.config.HardwareType;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;
import com.torlelia.vi.training.models.stats.DataSnapshot;

public class TrainingMetrics {

  public int volumePercent(DataSnapshot dataSnapshot, TrainerWorkout workout) {
    VolumeType volumeType = workout.getVolumeType();
    // Casting before dividing avoids integer division, and the final int cast truncates: 749 of
    // 1000 gives 74. A zero total gives a non-finite double instead of an exception.
    return (int) ((double) volumeType.volumeOf(dataSnapshot) / volumeType.totalVolumeOf(workout) * 100.0);
  }

  public boolean usesViEarphones(WorkoutState workoutState) {
    return workoutState.getHardwareType() != null &&
        workoutState.getHardwareType() == HardwareType.VI_EARPHONES;
  }

}
