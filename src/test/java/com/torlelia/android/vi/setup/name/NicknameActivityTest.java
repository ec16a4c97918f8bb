/*
 * Checks the nickname step of onboarding for a fresh user whose personal details, with first name
 * "Xy", were saved first. Once the screen has loaded, the first name in the list is tapped and
 * submitted. The test expects four names led by "Champ", the fitness-goal step as the next screen,
 * and the stored user's effective name changed to "Champ".
 */
package com.torlelia.android.vi.setup.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.vi.setup.FreshUser;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import io.realm.Realm;

/** The nickname list comes from the backend; the chosen one becomes the name the coach speaks. */
@RunWith(RobolectricTestRunner.class)
public class NicknameActivityTest {

    @Test
    public void theChosenNicknameIsSavedAndOnboardingGoesOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        component.getSetupState().savePersonalDetails("Xy", 631152000000L, TrainerUser.Gender.FEMALE, 60.0, 1.65,
                TrainerSettings.Units.METRIC, null);
        NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class, NicknameActivity.createIntent(app)).setup().get();
        // Settling after setup lets the list request finish before the names are read.
        settle();

        List<NameItem> names = activity.presenter.getNames();
        assertEquals("Champ", names.get(0).getTitle());
        assertEquals(4, names.size());
        activity.binding.recyclerView.getChildAt(0).performClick();
        // Flushes pending data-binding work, so the click's effect is applied before the item's
        // selected flag is checked.
        activity.binding.executePendingBindings();
        assertTrue(names.get(0).getSelected());
        activity.binding.submitButton.performClick();
        settle();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FitnessGoalActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component.getRealm()) {
            // The effective name is read back from Realm, so the choice must be stored locally,
            // not only shown on the screen.
            assertEquals("Champ", new UserHelper().getUser(realm).getEffectiveName());
        }
    }
}
