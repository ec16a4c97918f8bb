/*
 * Exercises the app's ApiClient end to end against a local stub server. setUp starts the server
 * and builds a client from AppModule's providers, backed by its own SharedPreferences. The first
 * test runs sign-up, log-in, config, cards, and a workout upload and fetch. The second checks how
 * a wrong password is reported. Reply turns ApiClient's success and error callbacks into a result
 * the test can wait for, pumping the main looper until either callback fires.
 */
package com.torlelia.android.vi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torlelia.android.component.AppModule;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.transfer.platform.TrackPointData;
import com.torlelia.android.vi.models.data.transfer.platform.WorkoutData;
import com.torlelia.android.vi.models.data.transfer.platform.response.GetWorkoutResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.WorkoutCardsResponse;
import com.torlelia.android.vi.preferences.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The app's ApiClient, built as the app graph builds it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * Backs the client's token storage and is checked after sign-up.
     */
    private AppPreferences preferences;
    private ApiClient client;

    @Before
    public void setUp() {
        Application context = RuntimeEnvironment.getApplication();
        StubServer.start(context);
        // A preferences file of this test's own, so stored tokens stay apart from other
        // preferences.
        preferences = new AppPreferences(context.getSharedPreferences("api-client-test", Context.MODE_PRIVATE), context);
        client = newApiClient(context, preferences);
    }

    /** Wires an ApiClient from AppModule's providers the way the app component does. */
    public static ApiClient newApiClient(Context context, AppPreferences preferences) {
        AppModule module = new AppModule(context);
        OkHttpClient http = module.createOkHttpClient(new ApiClientBuilder(preferences, new HttpLogger()));
        Retrofit retrofit = module.buildRetrofit(module.createObjectMapper(), http, module.createRetrofitBuilder());
        // ClientModuleFactory.create takes one supplier per dependency, and get() builds the
        // client. Every service supplier creates its service from the same Retrofit instance. The
        // last supplier yields null.
        return ClientModuleFactory.create(() -> context, () -> retrofit, () -> http,
                () -> module.createFileDownloadService(retrofit), () -> module.createContentService(retrofit),
                () -> module.createFirmwareService(retrofit), () -> module.createSessionService(retrofit),
                () -> module.createUserService(retrofit), () -> module.createStravaService(retrofit),
                () -> module.createAppVersionService(retrofit), () -> module.createSubscriptionService(retrofit),
                () -> module.createApiMarker(retrofit), () -> module.createTrainingPlanService(retrofit),
                () -> module.createReferralRewardService(retrofit), () -> module.createRaceService(retrofit),
                () -> module.createReferralTrackingService(retrofit), () -> new Handler(Looper.getMainLooper()),
                () -> preferences, () -> null).get();
    }

    @Test
    public void signUpLogInFetchConfigAndCardsAndUploadAWorkout() throws Exception {
        // A random email on each run, so sign-up never hits an account left on the server by an
        // earlier run.
        String email = "runner-" + UUID.randomUUID() + "@example.com";
        SignupResponse signUp = Reply.<SignupResponse>of(r -> client.signUp(email, "secret123", r, r)).value();
        // Sign-up alone is enough to store a user token.
        assertTrue(preferences.hasUserToken());

        UserResponse login = Reply.<UserResponse>of(r -> client.logIn(email, "secret123", r, r)).value();
        assertEquals(signUp.getUserId(), login.getUserId());
        assertNotNull(Reply.<UserConfigResponse>of(r -> client.getUserConfig(r, r)).value().getChatBotUrl());
        assertFalse(Reply.<WorkoutCardsResponse>of(r -> client.getWorkoutCards(r, r)).value().getCards().isEmpty());

        String workoutId = UUID.randomUUID().toString();
        WorkoutData workout = new WorkoutData();
        workout.setWorkoutId(workoutId);
        workout.setDistance(5000);
        TrackPointData point = new TrackPointData();
        point.setDistance(5000);
        // uploadWorkout returns its Result directly instead of through callbacks, so it runs off
        // the main thread while the looper is pumped.
        ApiClient.Result upload = Reply.offMain(() -> client.uploadWorkout(workoutId, workout, Collections.singletonList(point)));
        assertTrue(upload.isSuccess());
        GetWorkoutResponse fetched = Reply.<GetWorkoutResponse>of(r -> client.getWorkout(workoutId, r, r)).value();
        // The round trip must keep the track point's distance of 5000.
        assertEquals(5000, fetched.getTrackingPoints().get(0).getDistance());
    }

    @Test
    public void aWrongPasswordIsReportedAsPasswordIncorrect() {
        // The account comes from another install, so this client has no session to reset.
        String email = "walker-" + UUID.randomUUID() + "@example.com";
        Application context = RuntimeEnvironment.getApplication();
        // A second client with separate preferences creates the account, so the tested client
        // holds no token for it.
        ApiClient other = newApiClient(context, new AppPreferences(context.getSharedPreferences("api-client-test-other", Context.MODE_PRIVATE), context));
        Reply.<SignupResponse>of(r -> other.signUp(email, "secret123", r, r)).value();

        // Reads error directly, because value() would fail the test on an error.
        ViClientException error = Reply.<UserResponse>of(r -> client.logIn(email, "wrong1234", r, r)).error;
        assertEquals(ErrorType.PASSWORD_INCORRECT, ErrorType.fromException(error));
        // The server's 401 status is kept on the exception alongside the mapped ErrorType.
        assertEquals(401, error.getStatusCode());
    }

    /** Collects one ApiClient answer, running the main looper (where Retrofit delivers) until it comes. */
    public static final class Reply<T> implements ApiClient.SuccessCallback<T>, ApiClient.ErrorCallback {
        T value;
        ViClientException error;
        boolean done;

        public interface Call<T> {
            void start(Reply<T> reply);
        }

        /**
         * Starts the call with this Reply as both callbacks. It then idles the main looper until a
         * callback sets done or 10 seconds pass. A request that never answers fails the assertion,
         * while an error answer returns normally with error set.
         */
        public static <T> Reply<T> of(Call<T> call) {
            Reply<T> reply = new Reply<>();
            call.start(reply);
            long end = System.currentTimeMillis() + 10000;
            while (!reply.done && System.currentTimeMillis() < end) {
                idleMainLooper();
            }
            assertTrue("no answer from the stub server", reply.done);
            return reply;
        }

        /** Runs a blocking call on another thread while the main looper delivers its answer. */
        public static <R> R offMain(Callable<R> call) throws Exception {
            java.util.concurrent.FutureTask<R> task = new java.util.concurrent.FutureTask<>(call);
            new Thread(task).start();
            long end = System.currentTimeMillis() + 10000;
            while (!task.isDone() && System.currentTimeMillis() < end) {
                idleMainLooper();
            }
            // After at most 10 seconds of pumping, get waits one more second and then throws a
            // TimeoutException. An exception thrown by the call comes out as an
            // ExecutionException.
            return task.get(1, java.util.concurrent.TimeUnit.SECONDS);
        }

        public static void idleMainLooper() {
            // Runs every task already posted to the main looper, which is where the callbacks
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short real pause lets network threads make progress between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }

        public T value() {
            // Fails with the error in the message; with no error, returns the success value.
            assertTrue("request failed: " + error, error == null);
            return value;
        }

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(ViClientException e) {
            error = e;
            done = true;
        }
    }
}
