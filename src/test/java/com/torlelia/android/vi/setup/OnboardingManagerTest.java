/*
 * Walks OnboardingManager's routing on its own, with no real step screens. Each progress call
 * passes the step just finished and reads which activity the manager started next. Between calls
 * the test stores that step's data so a different step comes up next. The order checked is Google
 * Fit, personal details, nickname, fitness goal, curated first-run level, and finally Home
 * carrying the origin step. All answers live on the Realm user, which is wiped and recreated
 * before the walk.
 */
package com.torlelia.android.vi.setup;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.setup.details.PersonalDetailsActivity;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity;
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectActivity;
import com.torlelia.android.vi.setup.name.NicknameActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.realm.Realm;

/** Onboarding asks for each missing part of the profile in turn, then opens Home. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingManagerTest {

    /**
     * Runs one progress call and returns the intent recorded on from. Reading the intent also
     * removes it, so each call sees only what its own progress started; if nothing was started,
     * the result is null.
     */
    private static Intent progress(OnboardingManager manager, SetupStep origin, Activity from) {
        manager.progress(origin, from);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aNewUserIsLedThroughEachMissingStepToHome() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        OnboardingManager manager = component.getSetupState();
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        try (Realm realm = component.getRealm()) {
            // Wiping the Realm first means the user starts with no stored answers, so every step
            // counts as missing.
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }

        assertEquals(GoogleFitConnectActivity.class.getName(), progress(manager, SetupStep.SIGN_UP, from).getComponent().getClassName());
        // Nothing is stored for the Google Fit step, yet progress from it still moves on to
        // personal details.
        assertEquals(PersonalDetailsActivity.class.getName(), progress(manager, SetupStep.GOOGLE_FIT, from).getComponent().getClassName());

        // The arguments are first name, birthday in epoch milliseconds, gender, weight 60.0,
        // height 1.65, metric units, and null as the last value; the nickname step follows.
        manager.savePersonalDetails("Ann", 631152000000L, TrainerUser.Gender.FEMALE, 60.0, 1.65, TrainerSettings.Units.METRIC, null);
        assertEquals(NicknameActivity.class.getName(), progress(manager, SetupStep.PERSONAL_DETAILS, from).getComponent().getClassName());

        component.getSetupHelper().saveName("Champ", true);
        assertEquals(FitnessGoalActivity.class.getName(), progress(manager, SetupStep.NICKNAME, from).getComponent().getClassName());

        manager.saveFitnessGoal(User.FitnessGoal.RUN_FASTER);
        assertEquals(CuratedFirstRunFitnessLevelActivity.class.getName(), progress(manager, SetupStep.FITNESS_GOAL, from).getComponent().getClassName());

        try (Realm realm = component.getRealm()) {
            // The curated level is written straight onto the Realm user inside a transaction,
            // while the fitness IQ goes through the manager. With both set, progress from the last
            // step opens Home.
            realm.executeTransaction(r -> new UserHelper().getUser(r).setCuratedFirstRunFitnessLevel(TrainerUser.CuratedFirstRunFitnessLevel.LOW));
        }
        manager.saveFitnessIq(TrainerUser.FitnessIq.BEGINNER);
        Intent home = progress(manager, SetupStep.CURATED_FIRST_RUN_FITNESS_LEVEL, from);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is told which step onboarding finished from, through a serializable extra.
        assertEquals(SetupStep.CURATED_FIRST_RUN_FITNESS_LEVEL, home.getSerializableExtra(HomeActivity.ONBOARDING_ORIGIN_KEY));
    }
}
