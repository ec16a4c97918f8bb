package com.torlelia.android.vi.training.workoutdetails;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import java.util.Date;

/** An outdoor 2.5 km run of 15 minutes, stored the way the in-run screen leaves it. */
final class DetailsFixture {
    static final String WORKOUT_ID = "run-2500";

    static void storeRun(Realm realm, WorkoutStage stage) {
        Workout workout = new Workout();
        workout.setWorkoutId(WORKOUT_ID);
        workout.setStartTime(new Date(1_600_000_000_000L));
        workout.setStage(stage);
        workout.setActivityType(ActivityType.EASY_RUN);
        workout.setVolumeType(VolumeType.FREE);
        workout.setDistance(2500);
        workout.setDurationSeconds(900);
        workout.setCalories(180);
        workout.setClimb(12);
        workout.setAverageHeartRate(150);
        workout.setAverageCadence(170);
        // One point per 100 m every 36 s: the first km takes 324 s to its last point, each later km 360 s.
        for (int i = 0; i <= 25; i++) {
            WorkoutTrackPoint point = new WorkoutTrackPoint();
            point.setDurationSeconds(i * 36);
            point.setTime(new Date(1_600_000_000_000L + i * 36_000L));
            point.setDistance(i * 100f);
            point.setSpeed(10f + i % 3);
            point.setPace(360f + (i % 5) * 5);
            point.setHeartRate(140 + i % 10);
            point.setCadence(168 + i % 4);
            point.setLatitude(52.37 + i * 0.001);
            point.setLongitude(4.89);
            point.setActive(true);
            workout.addWorkoutTrackPoint(point);
        }
        realm.executeTransaction(r -> r.copyToRealm(workout));
    }

    private DetailsFixture() {
    }
}
