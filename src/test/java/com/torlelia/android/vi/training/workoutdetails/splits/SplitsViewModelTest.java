/*
 * Builds a 2.5 km run in a named Realm file and checks the split rows that SplitsViewModel derives
 * from it under metric and imperial unit formatters. The checks cover the row labels, the time of
 * each full split and the fastest flag. The Realm is opened before each test and closed after it.
 */
package com.torlelia.android.vi.training.workoutdetails.splits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.units2.ImperialUnits;
import com.torlelia.android.vi.units2.MetricUnits;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Splits of a 2.5 km run: whole kilometres or whole miles, the last one partial. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplitsViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Realm realm;
    private Workout workout;

    @Before
    public void storedRun() {
        // Realm has to be initialised with the context before any instance can be opened.
        Realm.init(app);
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("splits.realm").build());
        Workout run = new Workout();
        run.setWorkoutId("run");
        // A point every 100 m, 36 s apart.
        for (int i = 0; i <= 25; i++) {
            WorkoutTrackPoint point = new WorkoutTrackPoint();
            point.setDistance(i * 100f);
            point.setDurationSeconds(i * 36);
            run.addWorkoutTrackPoint(point);
        }
        // copyToRealm returns the managed copy, and that copy, not the unmanaged run, is the one
        // handed to the view model.
        realm.executeTransaction(r -> workout = r.copyToRealm(run));
    }

    @After
    public void close() {
        realm.close();
    }

    private static List<String> labels(SplitsViewModel splits) {
        List<String> labels = new ArrayList<>();
        for (SplitsViewModel.SplitRow row : splits.splits) {
            labels.add(row.label);
        }
        return labels;
    }

    @Test
    public void splitsFollowTheUnitSystem() {
        UnitFormatter metric = new UnitFormatter(app, new MetricUnits());
        SplitsViewModel km = new SplitsViewModel(app, workout, metric);
        assertEquals(List.of("1 km", "2 km", "2.5 km"), labels(km));
        assertEquals(metric.formatSecondsDuration(324), km.splits.get(0).time);
        assertEquals(metric.formatSecondsDuration(360), km.splits.get(1).time);
        // The first split's 324 s is below the second's 360 s, so it is the split marked fastest.
        assertTrue(km.splits.get(0).fastest);

        SplitsViewModel miles = new SplitsViewModel(app, workout, new UnitFormatter(app, new ImperialUnits()));
        // 2500 m divided by 1609.344 m per mile is about 1.553, shown to two decimals as 1.55 mi
        // after one whole-mile row.
        assertEquals(List.of("1 mi", "1.55 mi"), labels(miles));
    }
}
