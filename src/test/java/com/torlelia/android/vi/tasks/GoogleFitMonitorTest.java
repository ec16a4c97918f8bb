/*
 * Runs Google Fit authorisation and the step monitor on a Robolectric device whose Play services
 * sign-in service is bound to a local instance. In the main test, an account with a random e-mail
 * is signed up and logged in, the user is stored in Realm, and authorisation runs through its
 * activity. Fit steps in Realm are then polled through the looper: zero at first, and 1234 after a
 * completed workout is saved, uploaded and one polling interval passes. The second test adds no
 * Google account and expects a sign-in-required connection result and no authorised Fit data.
 */
package com.torlelia.android.vi.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.signin.service.SignInService;
import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ApiClientTest.Reply;
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity;
import com.torlelia.android.vi.models.data.access.GoogleFitData;
import com.torlelia.android.vi.models.data.access.Workout;
import com.torlelia.android.vi.models.data.access.WorkoutTrackPoint;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.WorkoutStage;
import com.torlelia.vi.training.models.data.access.workouts.ActivityType;
import com.torlelia.vi.training.models.data.access.workouts.VolumeType;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * On a device with one Google account, authorising Google Fit lets the user session's monitor poll
 * it; a finished workout is written to Fit after its upload and its steps come back at the next poll.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitMonitorTest {

    @Test
    public void aFinishedWorkoutIsWrittenToFitAndItsStepsAreReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The device: Google Play services' sign-in service, and the Google account its user added.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(SignInService.ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", SignInService.class.getName()), new SignInService(app));
        // The "com.google" type marks it as a Google account for the account manager.
        shadowOf(AccountManager.get(app)).addAccount(new Account("runner@example.com", "com.google"));
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        ApiClient client = component.getApiClient();
        // A random address gives each run a new account on the stub server.
        String email = "fit-" + UUID.randomUUID() + "@example.com";
        // The same Reply serves as both success and error callback; the log-in response supplies
        // the user id and data stored next.
        Reply.<SignupResponse>of(r -> client.signUp(email, "secret123", r, r)).value();
        UserResponse login = Reply.<UserResponse>of(r -> client.logIn(email, "secret123", r, r)).value();
        Realm realm = component.getRealm();
        // Storing the logged-in user in Realm gives the app a signed-in user before authorisation
        // starts.
        new UserHelper().updateUser(realm, login.getUserId(), login.getUserData());

        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAuthorizeActivity.start(profile, 7);
        // The authorise screen was started for a result, so its intent is taken from the recorded
        // start-for-result and used to build it.
        GoogleAuthorizeActivity authorize = Robolectric.buildActivity(GoogleAuthorizeActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        await(authorize::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).getResultCode());
        // The monitor connects and polls at once: nothing in Fit yet today.
        await(() -> fitSteps(realm) == 0);

        long now = System.currentTimeMillis();
        String workoutId = UUID.randomUUID().toString();
        // One completed sensor workout that started a minute ago, with 1234 steps and a single
        // in-run track point from a second ago.
        realm.executeTransaction(r -> {
            Workout workout = new Workout();
            workout.setWorkoutId(workoutId);
            workout.setStartTime(new Date(now - 60000));
            workout.setActivityType(ActivityType.EASY_RUN);
            workout.setVolumeType(VolumeType.TIME);
            workout.setStage(WorkoutStage.COMPLETED);
            workout.setSource(Workout.Source.SENSOR);
            workout.setTotalSteps(1234);
            WorkoutTrackPoint point = new WorkoutTrackPoint();
            point.setTime(new Date(now - 1000));
            point.setWorkoutStage(WorkoutStage.IN_RUN);
            workout.getWorkoutTrackPoints().add(point);
            r.copyToRealm(workout);
        });
        // stored is a managed Realm object, so later reads reflect the app's writes once Realm
        // refreshes.
        Workout stored = realm.where(Workout.class).equalTo("workoutId", workoutId).findFirst();
        // The upload status is a bit set; waiting for the uploaded bit means the workout has
        // reached the server, which comes before it is written to Fit.
        await(() -> (stored.getUploadStatus() & Workout.UploadStatus.WORKOUT_UPLOADED.value) != 0);
        // The next poll, one interval later, reads today's steps.
        ShadowLooper.idleMainLooper(GoogleFitData.DEFAULT_POLLING_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        await(() -> fitSteps(realm) == 1234);
    }

    @Test
    public void withoutAGoogleAccountOnTheDeviceAuthorisingEndsWithSignInRequired() {
        // No account is added and the stub server is not started in this test.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(SignInService.ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", SignInService.class.getName()), new SignInService(app));
        Realm realm = AppComponentProvider.getInstance(app).getComponent().getRealm();

        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        GoogleAuthorizeActivity.start(profile, 7);
        GoogleAuthorizeActivity authorize = Robolectric.buildActivity(GoogleAuthorizeActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        await(authorize::isFinishing);
        assertEquals(3, shadowOf(authorize).getResultCode());
        ConnectionResult result = shadowOf(authorize).getResultIntent().getParcelableExtra("EXTRA_CONNECTION_RESULT");
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, result.getErrorCode());
        GoogleFitData data = realm.where(GoogleFitData.class).findFirst();
        // Either no Fit row was written, or the row is not marked authorised.
        assertTrue(data == null || !data.isAuthorized());
    }

    /**
     * Returns -1 when no Fit row exists or it holds no step value, so "nothing read yet" is kept
     * apart from a read of zero steps.
     */
    private static int fitSteps(Realm realm) {
        GoogleFitData data = realm.where(GoogleFitData.class).findFirst();
        return data != null ? data.getSteps().or(-1) : -1;
    }

    private static void await(BooleanSupplier condition) {
        // The deadline is 20 s of wall time, and each round advances the main looper by 100 ms and
        // then calls Reply's own idle helper. The final check reads the condition once more, so
        // the test fails with "timed out" only if it is still false.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Reply.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
