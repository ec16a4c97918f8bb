/*
 * Signs up and logs in a fresh user on the stub server through the app component's API client,
 * then stores the login reply's user in Realm. It polls until the session's background work has
 * filled Realm with workout cards and put a chatbot URL in the settings, and checks that the
 * stored user carries the login's id. It then stores a completed sensor workout and polls until
 * that workout's upload status has its uploaded bit set. The await helper advances Robolectric's
 * main looper in 100 ms steps and runs Reply's idle step, for up to 20 seconds of wall time.
 */
package com.torlelia.android.vi.di2;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ApiClientTest.Reply;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutCard;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Logging in starts the user session: its tasks fill Realm from the stub server and upload finished workouts. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Test
    public void afterLogInTheSessionTasksSyncTheUserAndItsWorkouts() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        // The app graph with its session store, which holds the UserWatcher.
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        ApiClient client = component.getApiClient();
        // A random UUID makes the address new on every run, so the signup cannot collide with an
        // account an earlier run left on the stub server.
        String email = "session-" + UUID.randomUUID() + "@example.com";
        // The signup reply is only waited on, not kept; it creates the account the login on the
        // next line needs.
        Reply.<SignupResponse>of(r -> client.signUp(email, "secret123", r, r)).value();
        UserResponse login = Reply.<UserResponse>of(r -> client.logIn(email, "secret123", r, r)).value();
        Realm realm = component.getRealm();
        new UserHelper().updateUser(realm, login.getUserId(), login.getUserData());

        // The wait needs both results at once: at least one WorkoutCard row in Realm, and a
        // chatbot URL in the settings provider.
        await(() -> realm.where(WorkoutCard.class).count() > 0 && component.getSettingsProvider().getChatbotUrl() != null);
        assertTrue(realm.where(User.class).findFirst().getUserId().equals(login.getUserId()));

        String workoutId = UUID.randomUUID().toString();
        realm.executeTransaction(r -> {
            Workout workout = new Workout();
            workout.setWorkoutId(workoutId);
            workout.setStartTime(new Date());
            workout.setActivityType(ActivityType.EASY_RUN);
            workout.setVolumeType(VolumeType.TIME);
            workout.setStage(WorkoutStage.COMPLETED);
            workout.setSource(Workout.Source.SENSOR);
            r.copyToRealm(workout);
        });
        // A managed Realm object reflects later commits, so the poll below reads the current
        // upload status rather than a copy taken here.
        Workout stored = realm.where(Workout.class).equalTo("workoutId", workoutId).findFirst();
        // The upload status is a bit set, so only the WORKOUT_UPLOADED bit is tested and any other
        // bits may be set or clear.
        await(() -> (stored.getUploadStatus() & Workout.UploadStatus.WORKOUT_UPLOADED.value) != 0);
    }

    private static void await(BooleanSupplier condition) {
        // The 20 second limit is measured in wall-clock time, not in the looper time that the loop
        // advances.
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before each idle step, so a condition that already holds
        // returns without moving any looper.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // The app's clock moves on too: the sync thread's throttled and delayed work runs by it.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Reply.idleMainLooper();
        }
        // Checking the condition once more means a timeout fails with "timed out", while a
        // condition met on the last pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
