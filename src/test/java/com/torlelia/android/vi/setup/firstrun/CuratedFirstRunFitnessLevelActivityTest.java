/*
 * Checks the last onboarding screen, reached the way the manager opens it. In the first test,
 * picking the third level must store HIGH as the curated level and INTERMEDIATE as the fitness IQ
 * on the Realm user, open Home, and reach the server; the server side is read back by logging in
 * again. In the second test, two quick taps on the same row must start exactly one activity.
 * settle repeats the looper-and-sleep wait used across these tests.
 */
package com.torlelia.android.vi.setup.firstrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** The last onboarding question: the curated first-run level also sets the fitness IQ and goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class CuratedFirstRunFitnessLevelActivityTest {

    /**
     * Thirty rounds of 100 ms of looper time and 50 ms of real sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    @Test
    public void theAnswerIsStoredAndSentThenHomeOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        // Answers still due to an earlier test's app (this JVM's sandbox is shared) arrive before a session exists.
        settle();
        // A signed-up account: the client keeps the session token the server hands out. As in the app, the
        // user is stored after that: the user's startup tasks call the backend, and a 401 there signs out.
        AtomicBoolean signedUp = new AtomicBoolean();
        // Success and failure both set the flag, so the wait below ends either way; that wait has
        // no round limit.
        component.getApiClient().signUp("first-run@example.com", "abcd1234", r -> signedUp.set(true), e -> signedUp.set(true));
        while (!signedUp.get()) settle();
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }
        // The same personal details as in the other step tests, with "Ann" as the last value.
        component.getSetupState().savePersonalDetails("Ann", 631152000000L, TrainerUser.Gender.FEMALE, 60.0, 1.65,
                TrainerSettings.Units.METRIC, "Ann");
        component.getSetupState().saveFitnessGoal(User.FitnessGoal.RUN_FASTER);
        Activity goal = Robolectric.buildActivity(Activity.class).create().get();
        // With details and goal stored, progress from the goal step starts this screen, and its
        // intent is reused for the activity.
        component.getSetupState().progress(SetupStep.FITNESS_GOAL, goal);
        Intent step = Shadows.shadowOf(goal).getNextStartedActivity();
        CuratedFirstRunFitnessLevelActivity activity = Robolectric.buildActivity(CuratedFirstRunFitnessLevelActivity.class, step).setup().get();

        // The third row of the list, which must already be laid out by setup().
        activity.binding.recyclerView.getChildAt(2).performClick();
        settle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component.getRealm()) {
            User user = new UserHelper().getUser(realm);
            assertEquals(TrainerUser.CuratedFirstRunFitnessLevel.HIGH, user.getCuratedFirstRunFitnessLevel());
            // Choosing HIGH also sets the fitness IQ, here to INTERMEDIATE.
            assertEquals(TrainerUser.FitnessIq.INTERMEDIATE, user.getFitnessIq());
        }
        AtomicReference<UserResponse> onServer = new AtomicReference<>();
        // A fresh login returns the server's copy of the user, so reading the level from it shows
        // the answer was uploaded.
        component.getApiClient().logIn("first-run@example.com", "abcd1234", onServer::set, e -> { });
        settle();
        assertEquals(TrainerUser.CuratedFirstRunFitnessLevel.HIGH, onServer.get().getUserData().getCuratedFirstRunFitnessLevel());
    }

    @Test
    public void aQuickSecondTapOnTheAnswerGoesOnOnce() throws Exception {
        // This test gets its account from SignedInRunner.signUp and builds the screen with no
        // intent from the manager.
        SignedInRunner.signUp();
        CuratedFirstRunFitnessLevelActivity activity = Robolectric.buildActivity(CuratedFirstRunFitnessLevelActivity.class).setup().get();

        // The second tap lands while the answer is still on its way to the server.
        activity.binding.recyclerView.getChildAt(2).performClick();
        activity.binding.recyclerView.getChildAt(2).performClick();
        settle();

        assertNotNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // Reading the first intent removes it, so a null here shows the second tap started
        // nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
