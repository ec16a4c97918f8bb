/*
 * Checks the running-IQ screen, opened directly on a fresh user with stored details. In the first
 * test no answer is active at first; choosing the third answer through the list listener makes one
 * active, and Next starts the goal screen. In the second test the sign-out button, found by its
 * label, opens a dialog showing the confirmation text; the dialog is dismissed at the end.
 */
package com.torlelia.android.vi.setup.iq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.setup.OnScreen.press;
import static com.torlelia.android.vi.setup.OnScreen.shown;

import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.BR;
import com.torlelia.android.component.R;
import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.fitness.factory.ItemViewModel;
import com.torlelia.android.vi.setup.FreshUser;
import com.torlelia.android.vi.setup.goal.FitnessGoalActivity;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The running-IQ step: an answer must be chosen before it goes on to the goal question. */
@RunWith(RobolectricTestRunner.class)
public class FitnessIqActivityTest {

    @Test
    public void anAnswerIsNeededThenTheGoalStepFollows() {
        FitnessIqActivity activity = open();
        AccountListModel answers = activity.presenter.getViewModel();
        // Nothing is preselected when the screen opens.
        assertFalse(activity.presenter.hasActiveItem());

        ItemViewModel advanced = answers.getItems().get(2);
        ((AccountListModel.ItemActionListener) answers.getItemBinding().extraBinding(BR.listener)).onItemSelected(advanced);
        assertTrue(activity.presenter.hasActiveItem());
        // Pushes the new selection into the bound views before Next is clicked.
        activity.binding.executePendingBindings();
        activity.binding.nextButton.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FitnessGoalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void itsSignOutButtonSaysSoAndAsksFirst() {
        FitnessIqActivity activity = open();
        press(activity.binding.getRoot(), R.string.label_sign_out);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shown helper looks for the confirmation text inside the dialog's own window, not the
        // activity's.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.string.account_sign_out_confirmation);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * The screen is built without an intent, after a fresh user and the same personal details the
     * other step tests use.
     */
    private static FitnessIqActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        component.getSetupState().savePersonalDetails("Ann", 631152000000L, TrainerUser.Gender.FEMALE, 60.0, 1.65,
                TrainerSettings.Units.METRIC, "Ann");
        return Robolectric.buildActivity(FitnessIqActivity.class).setup().get();
    }
}
