/*
 * Builds a SessionSyncTask by hand instead of through the app component. It is given a standalone
 * API client signed up on the stub server, a private Realm file holding one user with settings and
 * one completed workout with a single track point, and a handler on its own HandlerThread. The
 * test polls the stored workout until its WORKOUT_UPLOADED bit is set or 10 seconds pass. It then
 * fetches the workout back from the server to check that exactly one track point arrived, and
 * stops the task, its thread and the Realm in turn.
 */
package com.torlelia.android.vi.di2.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ApiClientTest;
import com.torlelia.android.vi.client.ApiClientTest.Reply;
import com.torlelia.android.vi.fit.GoogleFitHelperFactory;
import com.torlelia.android.vi.fit.GoogleFitWriter;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.models.data.transfer.platform.response.GetWorkoutResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.UUID;

/** A completed workout stored in Realm reaches the server through the session sync task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionSyncTaskTest {

    @Test
    public void aCompletedWorkoutIsUploadedAndMarked() {
        Application context = RuntimeEnvironment.getApplication();
        StubServer.start(context);
        // A separately named preferences file keeps this test's values apart from the app's
        // defaults; the same object goes to both the client and the task.
        AppPreferences preferences = new AppPreferences(context.getSharedPreferences("session-sync-test", Context.MODE_PRIVATE), context);
        ApiClient client = ApiClientTest.newApiClient(context, preferences);
        // The account is made through the same client that the task is given below.
        Reply.<SignupResponse>of(r -> client.signUp("sync-" + UUID.randomUUID() + "@example.com", "secret123", r, r)).value();

        // Realm.init has to run before any RealmConfiguration is built or any Realm is opened.
        Realm.init(context);
        // A named file keeps this test's rows out of the default Realm.
        RealmConfiguration config = new RealmConfiguration.Builder().name("session-sync-test.realm").build();
        Realm realm = Realm.getInstance(config);
        String workoutId = UUID.randomUUID().toString();
        realm.executeTransaction(r -> {
            // Clearing the file first means that the queries below see only the one user and the
            // one workout written in this transaction.
            r.deleteAll();
            User user = new User();
            user.setSettings(new Settings());
            r.copyToRealm(user);
            Workout workout = new Workout();
            workout.setWorkoutId(workoutId);
            workout.setStartTime(new Date());
            workout.setActivityType(ActivityType.EASY_RUN);
            workout.setVolumeType(VolumeType.TIME);
            workout.setStage(WorkoutStage.COMPLETED);
            workout.setSource(Workout.Source.SENSOR);
            WorkoutTrackPoint point = new WorkoutTrackPoint();
            point.setTime(new Date());
            point.setWorkoutStage(WorkoutStage.IN_RUN);
            // Exactly one track point is added, which is why the server's copy must hold exactly
            // one tracking point at the end.
            workout.getWorkoutTrackPoints().add(point);
            r.copyToRealm(workout);
        });

        // The task's handler runs on this thread instead of the main looper.
        HandlerThread syncThread = new HandlerThread("SyncService");
        syncThread.start();
        // The task opens its own instance of the same Realm file, so its writes reach the workout
        // that the test reads through stored.
        SessionSyncTask task = new SessionSyncTask(new Handler(syncThread.getLooper()), Realm.getInstance(config), client, context,
                preferences, new UserHelper(), new EventBus(), new WorkoutHelper(),
                new GoogleFitHelperFactory(() -> Realm.getInstance(config), () -> new GoogleFitWriter(context)));
        Workout stored = realm.where(Workout.class).equalTo("workoutId", workoutId).findFirst();
        long end = System.currentTimeMillis() + 10000;
        // Unlike the app-level test's await, this loop advances no Robolectric clock: it only runs
        // Reply's idle step between checks of the uploaded bit, for up to 10 seconds of wall time.
        while ((stored.getUploadStatus() & Workout.UploadStatus.WORKOUT_UPLOADED.value) == 0 && System.currentTimeMillis() < end) {
            Reply.idleMainLooper();
        }
        assertTrue("workout not marked uploaded", (stored.getUploadStatus() & Workout.UploadStatus.WORKOUT_UPLOADED.value) != 0);
        // Reading the workout back from the server checks what was uploaded, not only the local
        // flag.
        GetWorkoutResponse fetched = Reply.<GetWorkoutResponse>of(r -> client.getWorkout(workoutId, r, r)).value();
        assertEquals(1, fetched.getTrackingPoints().size());
        // Teardown runs in the reverse order of setup: first the task, then its thread, then the
        // test's own Realm.
        task.stop();
        syncThread.quitSafely();
        realm.close();
    }
}
