/*
 * Runs the whole onboarding as a user would, against the stub server, starting from the launcher
 * intent. Each screen is built from the intent the previous one started, then answered by clicking
 * its buttons or calling its list listeners. The fields app, current and pending carry state
 * between next calls: pending is an intent to use once before anything else, and current is the
 * screen whose started intents are checked when the application recorded none. settle gives
 * asynchronous work time to finish between steps.
 */
package com.torlelia.android.vi.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.BR;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.binding.NicknameActivityBinding;
import com.torlelia.android.vi.binding.PersonalDetailsBinding;
import com.torlelia.android.vi.binding.SignUpActivityBinding;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;
import com.torlelia.android.vi.setup.details.PersonalDetailsActivity;
import com.torlelia.android.vi.setup.details.PersonalDetailsViewModel;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelViewModel;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity;
import com.torlelia.android.vi.setup.goal.FitnessGoalSetup;
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectActivity;
import com.torlelia.android.vi.setup.name.NicknameActivity;
import com.torlelia.android.vi.setup.name.NicknameViewModel;
import com.torlelia.android.vi.setup.pitch.PitchActivity;
import com.torlelia.android.vi.setup.signup.SignUpActivity;
import com.torlelia.android.vi.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** A new user, from the launcher: signs up on the backend and answers every onboarding step until Home opens. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingWalkTest {
    /**
     * Set at the start of the test; next reads activities the application itself started from
     * here.
     */
    private Application app;
    /**
     * The screen opened last; its recorded starts are the fallback source for the next intent.
     */
    private Activity current;
    /**
     * An intent to open before looking at recorded starts; cleared as soon as it is taken.
     */
    private Intent pending;

    /**
     * Thirty rounds of 100 ms of looper time plus 50 ms of real sleep each, about 1.5 s of real
     * waiting.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Opens the next activity the app started (skipping Dexter's helper screen), checks it is the expected one. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Class<T> expected) throws Exception {
        // Sources are tried in order: the pending intent, then starts recorded on the application,
        // then starts recorded on the current screen.
        Intent intent = pending != null ? pending : Shadows.shadowOf(app).getNextStartedActivity();
        pending = null;
        if (intent == null && current != null) intent = Shadows.shadowOf(current).getNextStartedActivity();
        assertNotNull("nothing started after " + current, intent);
        String name = intent.getComponent().getClassName();
        // An intent for a class outside the app's own package is run to completion first, and the
        // search then repeats for the expected screen. Repeated outside screens recurse with no
        // limit.
        if (!name.startsWith("com.torlelia")) {
            Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup();
            settle();
            return next(expected);
        }
        assertEquals(expected.getName(), name);
        // setup() takes the screen through create, start and resume. Keeping it in current lets
        // the next call find what it starts.
        current = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return (T) current;
    }

    @Test
    public void aNewUserSignsUpAndWalksOnboardingToHome() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The launcher intent is parked in pending so the first next call opens it, just as a
        // launch from the home screen would.
        pending = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        next(SplashActivity.class);

        // The pitch screen's secondary button leads to sign-up.
        next(PitchActivity.class).binding.mSecondaryButton.performClick();

        // The steps' screens keep their bindings and view models package-private.
        SignUpActivityBinding signUp = ReflectionHelpers.getField(next(SignUpActivity.class), "binding");
        signUp.username.setText("onboarding-walk@example.com");
        signUp.password.setText("abcd1234");
        signUp.nextButton.performClick();
        // Waits for the stub server's sign-up reply before looking for the next screen.
        settle();

        GoogleFitConnectActivity googleFit = next(GoogleFitConnectActivity.class);
        googleFit.binding.executePendingBindings();
        // Skipping Google Fit moves on without any authorisation.
        googleFit.binding.skipButton.performClick();

        PersonalDetailsActivity detailsScreen = next(PersonalDetailsActivity.class);
        PersonalDetailsBinding details = ReflectionHelpers.getField(detailsScreen, "binding");
        ((PersonalDetailsViewModel) ReflectionHelpers.getField(detailsScreen, "viewModel")).onPrefillClicked(details.getRoot());
        details.executePendingBindings();
        details.saveButton.performClick();
        settle();

        NicknameActivity nicknameScreen = next(NicknameActivity.class);
        NicknameViewModel names = ReflectionHelpers.getField(nicknameScreen, "presenter");
        ((NicknameViewModel.ItemClickListener) names.getItemBinding().extraBinding(BR.listener)).onItemClick(names.getNames().get(0));
        NicknameActivityBinding nickname = ReflectionHelpers.getField(nicknameScreen, "binding");
        nickname.executePendingBindings();
        nickname.submitButton.performClick();
        settle();

        // The second goal is chosen through the listener taken from the goals list's item binding.
        FitnessGoalViewModel goals = ((FitnessGoalSetup) ReflectionHelpers.getField(next(FitnessGoalActivity.class), "presenter")).getItems();
        ((FitnessGoalViewModel.ItemsHandler) goals.getItemBinding().extraBinding(BR.itemClickListener)).onItemClick(goals.getItems().get(1));

        // The third level is chosen the same way; the settle that follows lets the answer's upload
        // and the move to Home finish.
        CuratedFirstRunFitnessLevelViewModel level = ReflectionHelpers.getField(next(CuratedFirstRunFitnessLevelActivity.class), "presenter");
        ((CuratedFirstRunFitnessLevelViewModel.OnItemClickListener) level.getItemBinding().extraBinding(BR.listener))
                .onItemClick(level.getItems().get(2));
        settle();

        // Completes the walk only if Home is what opened last.
        next(HomeActivity.class);
    }
}
