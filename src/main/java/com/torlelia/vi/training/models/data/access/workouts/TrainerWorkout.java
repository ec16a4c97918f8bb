/*
 * Read view of one workout: its activity and volume types, duration, distance, target, cooldown,
 * calories, start time and linked devices. It also takes results recorded against it, since
 * achievements, insights and race times can be added and calories set. VolumeType reads the
 * distance, duration, target and cooldown from it to measure progress.
 */
package com.torlelia.vi.training.models.data.access.workouts;

import com.google.j2objc.annotations.ObjectiveCName;
import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.user.TrainerMobileDevice;
import com.torlelia.vi.training.models.data.access.user.TrainerViDevice;

import java.util.Date;

public interface TrainerWorkout {
    @ObjectiveCName("getTrainerActivityType")
    ActivityType getActivityType();
    @ObjectiveCName("isTrainerIndoor")
    boolean isIndoor();
    @ObjectiveCName("getTrainerVolumeType")
    VolumeType getVolumeType();
    int getDurationSeconds();
    String getWorkoutId();
    boolean isRaceCompleted();
    @ObjectiveCName("getTrainerDistance")
    int getDistance();
    @ObjectiveCName("getTrainerCalories")
    int getCalories();
    @ObjectiveCName("getTrainerEstimatedSpeed")
    double getEstimatedSpeed();
    void addAchievement(TrainerWorkoutAchievement trainerWorkoutAchievement);
    @ObjectiveCName("getStartTimeJavaDate")
    Date getStartTime();
    void addInsight(String insight);
    void addRaceTime(int durationSeconds);
    @ObjectiveCName("isTrainerRace")
    boolean isRace();
    /**
     * Target volume in the unit chosen by getVolumeType. VolumeType.totalVolumeOf treats it as
     * meters of distance or as seconds.
     */
    @ObjectiveCName("getTrainerTarget")
    int getTarget();
    @ObjectiveCName("isTrainerGuided")
    boolean isGuided();
    int getCooldownDurationSeconds();
    TrainerViDevice getViDevice();
    TrainerMobileDevice getMobileDevice();

    void setCalories(int calories);
}
