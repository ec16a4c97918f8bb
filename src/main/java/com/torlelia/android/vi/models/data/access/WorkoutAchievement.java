/*
 * Records one workout achievement as a name, a numeric value and a link back to its Workout,
 * stored as a Realm object. Its public accessors go through the realmGet$/realmSet$ pair.
 */
package com.torlelia.android.vi.models.data.access;

import com.torlelia.vi.training.models.data.access.personalrecords.TrainerWorkoutAchievement;
import com.torlelia.vi.training.models.data.access.workouts.TrainerWorkout;

import io.realm.RealmObject;
import io.realm.com_torlelia_android_vi_models_data_access_WorkoutAchievementRealmProxyInterface;

public class WorkoutAchievement
        extends RealmObject
        implements TrainerWorkoutAchievement, com_torlelia_android_vi_models_data_access_WorkoutAchievementRealmProxyInterface {

    private String name;
    private double value;
    /**
     * Workout.addAchievement doesn't set this link, so callers must call setWorkout themselves.
     */
    private Workout workout;

    /**
     * Realm builds instances through this public no-argument constructor; the name and workout
     * start null and the value starts at 0.
     */
    public WorkoutAchievement() {

    }

    @Override
    public String getName() {
        return realmGet$name();
    }

    @Override
    public void setName(String name) {
        realmSet$name(name);
    }

    public Workout getWorkout() {
        return realmGet$workout();
    }

    @Override
    public void setWorkout(TrainerWorkout workout) {
        // The cast means any TrainerWorkout other than a Workout throws ClassCastException.
        realmSet$workout((Workout) workout);
    }

    @Override
    public double getValue() {
        return realmGet$value();
    }

    @Override
    public void setValue(double value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public Workout realmGet$workout() {
        return workout;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }

    @Override
    public void realmSet$workout(Workout workout) {
        this.workout = workout;
    }
}
