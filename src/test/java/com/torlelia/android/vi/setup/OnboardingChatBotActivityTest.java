package com.torlelia.android.vi.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.abtest.OnboardingMode;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/** The chat bot page hands its answers to the app through vitrainer:// links. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingChatBotActivityTest {

    @Test
    public void answersAreSavedAndDismissMovesOnboardingOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        // The page is opened with the signed-up user's session, in the mode the pre-sign-in flipper chose.
        // Answers still due to an earlier test's app (this JVM's sandbox is shared) arrive before a session exists.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds, each advancing the paused main looper by 100 ms of its clock and then
            // sleeping 50 ms of real time, so background threads can post what they still owe.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Both callbacks are empty on purpose; the loop below waits on the stored token instead of
        // on the callback.
        component.getApiClient().signUp("chatbot@example.com", "abcd1234", r -> { }, e -> { });
        // Polls for at most 30 rounds and stops as soon as a token is stored. If none ever
        // arrives, the Optional below is empty and get() fails the test there.
        for (int i = 0; i < 30 && !component.getSettingsProvider().hasUserToken(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        String session = component.getSettingsProvider().getUserTokenOptional().get();
        // The mode has to be set before onboarding is progressed, because it ends up as the action
        // parameter of the page URL.
        component.getSettingsProvider().setOnboardingMode(OnboardingMode.ONBOARDING_TRAINING_PLAN);
        Activity signUp = Robolectric.buildActivity(Activity.class).create().get();
        component.getSetupState().progress(SetupStep.SIGN_UP, signUp);
        Intent step = Shadows.shadowOf(signUp).getNextStartedActivity();
        OnboardingChatBotActivity activity = Robolectric.buildActivity(OnboardingChatBotActivity.class, step).setup().get();
        activity.binding.executePendingBindings();
        // For example, with token T the expected URL is the chatbot_url resource followed by
        // ?sessionToken=T&action=ONBOARDING_TRAINING_PLAN.
        assertEquals(app.getString(R.string.chatbot_url) + "?sessionToken=" + session + "&action=ONBOARDING_TRAINING_PLAN",
                Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        android.webkit.WebViewClient client = Shadows.shadowOf(activity.webView).getWebViewClient();

        // A true result means the client handled the link itself instead of navigating. In the
        // assertions below, real_name=false is stored as isRealNameWasNotAvailable() being true,
        // fitness_iq=advanced as ADVANCED, and training_goal=run_faster as RUN_FASTER.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView,
                "vitrainer://chatbot/onboarding?first_name=Ann&real_name=false&effective_name=Champ&fitness_iq=advanced"
                        + "&weight=61.5&height=1.65&training_goal=run_faster&curated_first_run_fitness_level=elite"));
        // Try-with-resources closes this Realm instance after the reads.
        try (Realm realm = component.getRealm()) {
            User user = new UserHelper().getUser(realm);
            assertEquals("Ann", user.getFirstName());
            assertTrue(user.isRealNameWasNotAvailable());
            assertEquals("Champ", user.getEffectiveName());
            assertEquals(TrainerUser.FitnessIq.ADVANCED, user.getFitnessIq());
            assertEquals(61.5, user.getWeight(), 0.0);
            assertEquals(User.FitnessGoal.RUN_FASTER, user.getFitnessGoal());
        }

        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "vitrainer://chatbot/dismiss"));
        assertTrue(activity.isFinishing());
        // Every answer is in, so onboarding is done.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
