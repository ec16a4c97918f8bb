/*
 * Mutable named achievement value tied to a workout through setWorkout; getName is exposed to
 * Objective-C as getTrainerName.
 */
package com.torlelia.vi.training.models.data.access.personalrecords;

import com.google.j2objc.annotations.ObjectiveCName;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

public interface TrainerWorkoutAchievement {
    @ObjectiveCName("getTrainerName")
    String getName();
    void setName(String name);
    double getValue();
    void setValue(double d);
    void setWorkout(TrainerWorkout workout);
}
