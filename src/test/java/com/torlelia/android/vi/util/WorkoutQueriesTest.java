/*
 * Exercises WorkoutQueries and RealmHelper on a Realm opened before each test and closed after it.
 * The tests check which workouts the active list and the latest-workout lookups include as stages
 * change, and how a live result and its change listener follow updates and deletes. They also
 * check what a transaction that throws leaves behind, and that the startup workout migration keeps
 * a distance the user entered. Change listeners only run once the main looper is idled, so each
 * write is followed by an idle before the checks.
 */
package com.torlelia.android.vi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.startup.StartupSubtasks;
import com.torlelia.vi.training.models.WorkoutStage;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Workouts stored, queried, updated by id and deleted through the app's Realm helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkoutQueriesTest {
    private Realm realm;

    @Before
    public void open() {
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("vi.realm").schemaVersion(81L).build());
    }

    @After
    public void close() {
        realm.close();
    }

    /**
     * Builds an unmanaged workout. start is in milliseconds since the epoch, and the order of the
     * starts decides which workout is latest.
     */
    private static Workout workout(String id, long start, WorkoutStage stage) {
        Workout workout = new Workout();
        workout.setWorkoutId(id);
        workout.setStartTime(new Date(start));
        workout.setStage(stage);
        return workout;
    }

    @Test
    public void activeWorkoutsFollowUpdatesAndDeletes() {
        // Two completed workouts and one discarded are stored. The count of 2 and the latest
        // workout "b" show that the discarded one is left out and that the latest is the one with
        // the greatest start time.
        RealmHelper.runInTransaction(realm, () -> realm.copyToRealmOrUpdate(Arrays.asList(
                workout("a", 1000, WorkoutStage.COMPLETED), workout("b", 2000, WorkoutStage.COMPLETED),
                workout("c", 3000, WorkoutStage.DISCARDED))));
        // This is a live result, so its size changes after writes without a new query.
        RealmResults<Workout> active = WorkoutQueries.listWorkoutsDescending(realm);
        List<Integer> seen = new ArrayList<>();
        // Records the size at each change notification. Nothing fires for the initial load, as the
        // final [1, 0] shows.
        active.addChangeListener(results -> seen.add(results.size()));
        assertEquals(2, WorkoutQueries.countWorkouts(realm));
        assertEquals("b", WorkoutQueries.getLatestWorkout(realm).getWorkoutId());

        // The same id again replaces the stored workout: "b" is now deleted, so "a" is the latest.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(workout("b", 2000, WorkoutStage.DELETED)));
        shadowOf(Looper.getMainLooper()).idle();
        // All three rows remain stored, and the DELETED stage only hides "b" from the active list
        // and the latest lookup.
        assertEquals(3, realm.where(Workout.class).count());
        assertEquals(1, active.size());
        assertEquals("a", WorkoutQueries.getLatestWorkout(realm).getWorkoutId());

        // getLatestWorkout is given the transaction's Realm so that the returned object, "a", can
        // be deleted inside that transaction.
        realm.executeTransaction(r -> WorkoutQueries.getLatestWorkout(r).deleteFromRealm());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(active.isEmpty());
        assertFalse(WorkoutQueries.findLatestWorkout(realm).isPresent());
        // There is one notification per write: 1 after "b" was marked deleted, and 0 after "a" was
        // removed.
        assertEquals(Arrays.asList(1, 0), seen);
    }

    @Test
    public void failedTransactionLeavesNothingStored() {
        try {
            RealmHelper.runInTransaction(realm, () -> {
                realm.copyToRealm(workout("a", 1000, WorkoutStage.COMPLETED));
                throw new IllegalStateException("upload failed");
            });
        } catch (RuntimeException expected) {
            // runInTransaction wraps the thrown exception, so the original message is found on the
            // cause.
            assertEquals("upload failed", expected.getCause().getMessage());
        }
        // The transaction is closed after the failure, and the workout copied before the throw is
        // gone, so the write was rolled back.
        assertFalse(realm.isInTransaction());
        assertEquals(0, WorkoutQueries.countWorkouts(realm));
    }

    @Test
    public void startupMigrationKeepsADistanceTheUserEntered() {
        // A separate file is emptied inside the same write, so findFirst below can only return the
        // treadmill workout.
        try (Realm store = Realm.getInstance(new RealmConfiguration.Builder().name("startup-migration-test.realm").build())) {
            Workout treadmill = workout("t", 1000, WorkoutStage.COMPLETED);
            treadmill.setUserEnteredDistance(5000);
            store.executeTransaction(r -> {
                r.deleteAll();
                r.copyToRealm(treadmill);
            });
            // Only the context and the store are supplied, and the test relies on
            // runWorkoutMigrations not needing the other constructor arguments.
            StartupSubtasks subtasks = new StartupSubtasks(null, null, null, null, RuntimeEnvironment.getApplication(), store, null);
            // The migration is run inside a write transaction on the same store.
            store.executeTransaction(r -> subtasks.runWorkoutMigrations());
            assertEquals(5000, store.where(Workout.class).findFirst().getUserEnteredDistance());
        }
    }
}
