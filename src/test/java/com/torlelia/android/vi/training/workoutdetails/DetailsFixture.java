package com.torlelia.android.vi.training.workoutdetails;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.units2.UnitSystem;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import org.robolectric.Robolectric;

import io.realm.Realm;

import java.util.Date;

/** The app started for a metric runner, and an outdoor 2.5 km run of 15 minutes stored as the in-run screen leaves it. */
final class DetailsFixture {
    static final String WORKOUT_ID = "run-2500";

    /** The app started (by the host application) with the backend the run's details talk to. */
    static AppComponent start(Application app) {
        StubServer.start(app);
        return AppComponentProvider.getInstance(app).getComponent();
    }

    /** The stored run's details screen, opened as the app opens it. */
    static WorkoutDetailsActivity open(Application app) {
        Intent intent = new Intent(app, WorkoutDetailsActivity.class).putExtra("EXTRA_WORKOUT_ID", WORKOUT_ID);
        return Robolectric.buildActivity(WorkoutDetailsActivity.class, intent).setup().get();
    }

    /** The runner (metric, the default settings) and the run, stored. */
    static void storeRun(AppComponent component, WorkoutStage stage) {
        try (Realm realm = component.getRealm()) {
            // A fresh install: nothing stored by an earlier test.
            realm.executeTransaction(Realm::deleteAll);
            // The default settings are metric; the app's units task applies them to the formatter.
            component.getUnitsProvider().setUnitSystem(
                    UnitSystem.forUnits(new UserHelper().getOrCreateUser(realm).getSettings().getUnits()));
            storeWorkout(realm, stage);
        }
    }

    private static void storeWorkout(Realm realm, WorkoutStage stage) {
        Workout workout = new Workout();
        workout.setWorkoutId(WORKOUT_ID);
        workout.setStartTime(new Date(1_600_000_000_000L));
        workout.setStage(stage);
        workout.setSource(Workout.Source.SENSOR);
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
