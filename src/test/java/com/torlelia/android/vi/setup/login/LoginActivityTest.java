/*
 * Logs in through the real log-in screen against the stub server, using accounts made beforehand
 * through ApiClient. Each test starts from an empty Realm, signs up if it needs an account and
 * then drops the stored token, so the screen opens as on a fresh install. Two settle helpers drive
 * the main looper: one waits for a callback flag, the other runs for a fixed time after typing and
 * tapping. The tests cover a refused password, the hand-over to Facebook and a successful log-in
 * that opens Home.
 */
package com.torlelia.android.vi.setup.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.setup.OnScreen.field;
import static com.torlelia.android.vi.setup.OnScreen.tap;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.Settings;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.converters.UserConverter;
import com.torlelia.android.vi.preferences2.PreferenceKey;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.concurrent.atomic.AtomicBoolean;

import io.realm.Realm;

/** Logging in with e-mail and password against the backend. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Application app;
    private ApiClient client;

    /**
     * Each round advances the main looper by 100 ms and sleeps 50 ms of real time, stopping as
     * soon as the flag is set. After 100 rounds (about 5 s of sleep) without an answer, the test
     * fails.
     */
    private static void settle(AtomicBoolean done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.get(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue("no answer from the backend", done.get());
    }

    /**
     * There is no flag to wait on here, so it always runs all 40 rounds: 4 s of looper time and
     * about 2 s of real sleep. It is used after typing and after tapping, where the screen gives
     * no signal to wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Before
    public void startWithoutAStoredUser() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        client = component.getApiClient();
        // Wiping every Realm object removes any user stored by an earlier test; try-with-resources
        // closes this Realm instance afterwards.
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private void signUp(String email) throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // Either callback ends the wait, so an error reply does not stop the test here.
        client.signUp(email, "abcd1234", response -> done.set(true), error -> done.set(true));
        settle(done);
    }

    /** The account was made elsewhere: this install holds no session when its log-in screen opens. */
    private void forgetSession() {
        AppComponentProvider.getInstance(app).getComponent().getSettingsProvider().remove(PreferenceKey.USER_TOKEN);
    }

    private LoginActivity logIn(String email, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();
        View root = activity.binding.getRoot();
        field(root, R.string.label_email).setText(email);
        field(root, R.string.label_password).setText(password);
        // Settling between typing and tapping lets work queued by the text changes run before the
        // tap.
        settle();
        tap(root, R.string.label_sign_in);
        settle();
        return activity;
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        signUp("wrong-password@example.com");
        forgetSession();

        // The password differs from the "abcd1234" used at sign-up, so the server refuses it.
        LoginActivity activity = logIn("wrong-password@example.com", "abcd9999");

        assertEquals(app.getString(R.string.error_password_invalid), activity.presenter.getErrorMessage());
        // A null next intent means the log-in screen stayed open.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void facebookLogInHandsOverToFacebooksScreen() throws Exception {
        // No account is set up; the test only checks that the tap sets the loading flag and starts
        // Facebook's activity, matched by its class name as a string.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app)).setup().get();

        tap(activity.binding.getRoot(), R.string.label_continue_with_facebook);

        assertTrue(activity.presenter.getLoading());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", next.getComponent().getClassName());
    }

    @Test
    public void anExistingUserLogsInAndReachesHome() throws Exception {
        signUp("runner@example.com");
        // The profile is completed on the server before logging in, because the test expects
        // log-in with this account to go straight to Home.
        User profile = new User();
        profile.setSettings(new Settings());
        profile.setFirstName("Ann");
        profile.setEffectiveName("Ann");
        profile.setBirthday(631152000000L);
        profile.setGender(TrainerUser.Gender.FEMALE);
        profile.setHeight(1.65);
        profile.setWeight(60.0);
        profile.setFitnessGoal(User.FitnessGoal.RUN_FASTER);
        profile.setFitnessIq(TrainerUser.FitnessIq.BEGINNER);
        profile.setCuratedFirstRunFitnessLevel(TrainerUser.CuratedFirstRunFitnessLevel.LOW);
        AtomicBoolean saved = new AtomicBoolean();
        client.updateUser(UserConverter.toDto(profile, null), response -> saved.set(true), error -> saved.set(true));
        settle(saved);
        forgetSession();

        LoginActivity activity = logIn("runner@example.com", "abcd1234");

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("login did not move on", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
