/*
 * Opens the fitness goal screen the way onboarding does after the nickname step, on a fresh user
 * whose personal details are stored. It then picks the second goal through the list's click
 * listener. The goal must be kept by the onboarding manager, and the curated first-run level
 * screen must start next.
 */
package com.torlelia.android.vi.setup.goal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.BR;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.results.factory.FitnessGoalViewModel;
import com.torlelia.android.vi.setup.FreshUser;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.setup.firstrun.CuratedFirstRunFitnessLevelActivity;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Choosing a fitness goal stores it and moves onboarding on. */
@RunWith(RobolectricTestRunner.class)
public class FitnessGoalActivityTest {

    @Test
    public void theChosenGoalIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        component.getSetupState().savePersonalDetails("Ann", 631152000000L, TrainerUser.Gender.FEMALE, 60.0, 1.65,
                TrainerSettings.Units.METRIC, "Ann");
        // The nickname step hands over to onboarding, which opens this step.
        Activity nickname = Robolectric.buildActivity(Activity.class).create().get();
        // Progress from the nickname step records the intent that opens this screen; the activity
        // below is built from it.
        component.getSetupState().progress(SetupStep.NICKNAME, nickname);
        Intent step = Shadows.shadowOf(nickname).getNextStartedActivity();
        FitnessGoalActivity activity = Robolectric.buildActivity(FitnessGoalActivity.class, step).setup().get();

        // The list model is read from the screen's presenter; its item binding carries the click
        // listener among its extras.
        FitnessGoalViewModel goals = activity.presenter.getItems();
        FitnessGoalItem farther = goals.getItems().get(1);
        // Pins the list order, so a reordering fails here rather than at the stored-goal check.
        assertEquals(User.FitnessGoal.RUN_FARTHER, farther.getFitnessGoal());
        ((FitnessGoalViewModel.ItemsHandler) goals.getItemBinding().extraBinding(BR.itemClickListener)).onItemClick(farther);

        // The choice is read back through the manager, which is where this step keeps it.
        assertEquals(User.FitnessGoal.RUN_FARTHER, component.getSetupState().getFitnessGoal());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CuratedFirstRunFitnessLevelActivity.class.getName(), next.getComponent().getClassName());
    }
}
