/*
 * Robolectric tests of the account screen. Edits made there must be stored locally, synced to the
 * stub backend, and shown again after local data is wiped and restored from a fresh sign-in.
 * Before each test a new account is signed up and the local user gets a name, female gender, a
 * run-faster goal and beginner level. The main test edits each field through its picker, spinner
 * or sub-screen and checks Realm. It then waits for the user sync, checks the backend's copy
 * through signIn, and reloads the screen. A second test reuses SignedInRunner's onboarding to
 * check a metric height label.
 */
package com.torlelia.android.vi.profile.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.BR;
import com.torlelia.android.component.R;
import com.torlelia.android.component.ViComponent;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.fitness.factory.AccountListModel;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.platform.UserData;
import com.torlelia.android.vi.preferences2.LookupTables;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.vi.training.models.data.access.user.TrainerSettings;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.profile.account.goal.FitnessGoalActivity;
import com.torlelia.android.vi.profile.account.iq.FitnessIqActivity;
import com.torlelia.android.vi.profile.account.name.NameActivity;
import com.torlelia.android.vi.profile.account.name.NameItem;
import com.torlelia.android.vi.profile.account.name.NameViewModel;
import com.torlelia.android.vi.results.factory.FitnessGoalItem;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.android.vi.widget.picker.ViNumberPicker;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;
import com.torlelia.vi.training.util.DateFormats;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Account edits are synced to the backend and come back when the runner signs in again. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * An instance field, so each test method's instance gets its own random address, used by both
     * signUp and signIn.
     */
    private final String EMAIL = UUID.randomUUID() + "@example.com";
    private static final String PASSWORD = "abcd1234";

    private static ViComponent component() {
        return AppComponentProvider.getInstance(RuntimeEnvironment.getApplication()).getComponent();
    }


    /**
     * Success and error both store into one reference; anything other than a UserResponse is
     * reported as a failed sign-in.
     */
    private UserResponse signIn() throws InterruptedException {
        AtomicReference<Object> response = new AtomicReference<>();
        component().getApiClient().logIn(EMAIL, PASSWORD, response::set, response::set);
        while (response.get() == null) settle();
        if (!(response.get() instanceof UserResponse)) {
            throw new AssertionError("sign-in failed: " + response.get());
        }
        return (UserResponse) response.get();
    }

    private static User user(Realm realm) {
        // Reads the existing local user without creating one.
        return new UserHelper().getUser(realm);
    }

    @Before
    public void signedInRunner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AtomicBoolean done = new AtomicBoolean();
        // Both callbacks end the wait, so a failed sign-up is not caught here.
        component().getApiClient().signUp(EMAIL, PASSWORD, response -> done.set(true), error -> done.set(true));
        while (!done.get()) settle();
        try (Realm realm = component().getRealm()) {
            User user = new UserHelper().getOrCreateUser(realm);
            // Starting values that the main test then changes, so its checks pass only if each
            // edit took effect.
            realm.executeTransaction(r -> {
                user.setFirstName("Ann");
                user.setEffectiveName("Ann");
                user.setGender(TrainerUser.Gender.FEMALE);
                user.setFitnessGoal(User.FitnessGoal.RUN_FASTER);
                user.setFitnessIq(TrainerUser.FitnessIq.BEGINNER);
            });
        }
    }

    @Test
    public void editsReachTheBackendAndShowAgainAfterSigningInAfresh() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        settle();

        // Weight: the row opens the picker, which writes the chosen weight.
        ((View) account.view.versionText.getParent()).performClick();
        // The weight picker is the dialog shown most recently, read right after the row click.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViNumberPicker weight = picker.findViewById(R.id.picker);
        // Five steps up from the value the picker opens with. The resulting weight is read back
        // from Realm later rather than worked out here.
        weight.setValue(weight.getValue() + 5);
        picker.findViewById(R.id.accept_btn).performClick();
        // Birthday: its row opens the date picker.
        ((View) account.view.emailText.getParent()).performClick();
        // DatePicker months count from zero, so updateDate(1985, 4, 17) picks 17 May 1985, the
        // same day built as the UTC birthday below.
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.picker)).updateDate(1985, 4, 17);
        dates.findViewById(R.id.accept_btn).performClick();
        // Height: its row opens the height picker, one step up.
        ((View) account.view.nameText.getParent()).performClick();
        Dialog heights = ShadowDialog.getLatestDialog();
        NumberPicker height = heights.findViewById(R.id.big_picker);
        // One step up the height picker; the resulting height is read back from Realm.
        height.setValue(height.getValue() + 1);
        heights.findViewById(R.id.accept_btn).performClick();
        // Gender: the spinner's second entry.
        account.view.unitSpinner.setSelection(1);
        // Lets the updates queued by the pickers and the spinner run before the sub-screens open.
        settle();

        // Goal and running IQ on their own screens, opened from the account.
        account.presenter.onFitnessGoalClicked(account.view.getRoot());
        // The goal screen is built from the intent the account screen started.
        Intent goalIntent = shadowOf(account).getNextStartedActivity();
        FitnessGoalActivity goal = Robolectric.buildActivity(FitnessGoalActivity.class, goalIntent).setup().get();
        // The presenter is read by reflection, and its view model is taken as the results
        // FitnessGoalViewModel.
        com.torlelia.android.vi.results.factory.FitnessGoalViewModel goals =
                ((com.torlelia.android.vi.profile.account.goal.FitnessGoalViewModel) ReflectionHelpers.getField(goal, "presenter")).getViewModel();
        // Will hold the item whose goal is LOSE_WEIGHT; the click handler below is called with it
        // as if it were tapped.
        FitnessGoalItem lose = null;
        for (FitnessGoalItem item : goals.getItems()) {
            if (item.getFitnessGoal() == User.FitnessGoal.LOSE_WEIGHT) lose = item;
        }
        ((com.torlelia.android.vi.results.factory.FitnessGoalViewModel.ItemsHandler) goals.getItemBinding().extraBinding(BR.itemClickListener)).onItemClick(lose);

        // Name: its row opens the name screen; the chosen nickname is confirmed there.
        ((View) account.view.cityText.getParent()).performClick();
        // Set before the name screen is built, so any media player it prepares reports a 300 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Built from the intent that the click on the cityText row started.
        NameActivity name = Robolectric.buildActivity(NameActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        settle();
        NameViewModel names = ReflectionHelpers.getField(name, "presenter");
        for (NameItem item : names.getNames()) {
            // Clicking the "Champ" item picks it, and onConfirmClick then commits the choice.
            if (item.getTitle().equals("Champ")) item.onClick(account.view.getRoot());
        }
        names.onConfirmClick(account.view.getRoot());
        settle();

        // The IQ screen opens last, after the name screen has been confirmed.
        account.presenter.onFitnessIqClicked(account.view.getRoot());
        Intent iqIntent = shadowOf(account).getNextStartedActivity();
        FitnessIqActivity iq = Robolectric.buildActivity(FitnessIqActivity.class, iqIntent).setup().get();
        // The presenter field here is named presenter3 and is read by reflection; the third list
        // item is picked, and the checks below expect it to be ADVANCED.
        AccountListModel levels = ((com.torlelia.android.vi.profile.account.iq.FitnessIqViewModel) ReflectionHelpers.getField(iq, "presenter3")).getViewModel();
        ((AccountListModel.ItemActionListener) levels.getItemBinding().extraBinding(BR.listener)).onItemSelected(levels.getItems().get(2));

        double chosenWeight, chosenHeight;
        // Joda months count from one, so 5 here is May, matching the DatePicker's zero-based 4.
        long birthday = new DateTime(1985, 5, 17, 0, 0, DateTimeZone.UTC).getMillis();
        try (Realm realm = component().getRealm()) {
            User user = user(realm);
            chosenWeight = user.getWeight();
            chosenHeight = user.getHeight();
            // Height is only checked to be positive here; its exact value is compared with the
            // backend and the reloaded screen later.
            assertTrue(chosenHeight > 0);
            assertEquals(birthday, user.getBirthday());
            assertEquals("Champ", user.getName());
            // Spinner position 1 is expected to mean MALE.
            assertEquals(TrainerUser.Gender.MALE, user.getGender());
            assertEquals(User.FitnessGoal.LOSE_WEIGHT, user.getFitnessGoal());
            assertEquals(TrainerUser.FitnessIq.ADVANCED, user.getFitnessIq());
        }
        // The user sync sends changes at most every 10 seconds.
        for (int i = 0; i < 4; i++) settle();

        // After the four settle calls above, about 16 s of main-looper time, the backend's copy is
        // read through a fresh sign-in.
        UserData stored = signIn().getUserData();
        // Weight may differ by 1.0 and height by 0.001; the enums are compared by name().
        assertEquals(chosenWeight, stored.getWeight(), 1.0);
        assertEquals(chosenHeight, stored.getHeight(), 0.001);
        assertEquals(birthday, stored.getBirthday());
        assertEquals("Champ", stored.getNickname());
        assertEquals(TrainerUser.Gender.MALE.name(), stored.getGender().name());
        assertEquals(User.FitnessGoal.LOSE_WEIGHT.name(), stored.getFitnessGoal().name());
        assertEquals(TrainerUser.FitnessIq.ADVANCED.name(), stored.getFitnessIq().name());

        // A fresh install: nothing stored, then the sign-in's user data.
        try (Realm realm = component().getRealm()) {
            // deleteAll runs inside a transaction and clears every local object, as on a new
            // install.
            realm.executeTransaction(Realm::deleteAll);
            UserResponse response = signIn();
            // The sign-in's user data is written back into the emptied Realm.
            new UserHelper().updateUser(realm, response.getUserId(), response.getUserData());
        }
        AccountActivity reloaded = Robolectric.buildActivity(AccountActivity.class).setup().get();
        settle();
        try (Realm realm = component().getRealm()) {
            // Each row must show the restored value as the account screen formats it: weight with
            // abbreviated units in versionText, height in nameText, the long-date birthday in
            // emailText and the nickname in cityText.
            assertEquals(component().getUnitsProvider().formatWeightWithUnits(user(realm).getWeight(),
                    UnitFormatter.ValueFormat.NONE, UnitFormatter.FormatStyle.ABBREVIATED), reloaded.view.versionText.getText().toString());
            assertEquals(chosenHeight, user(realm).getHeight(), 0.001);
            assertEquals(component().getUnitsProvider().formatHeightAbbreviated(chosenHeight), reloaded.view.nameText.getText().toString());
            assertEquals(DateFormats.formatLongDate(birthday), reloaded.view.emailText.getText().toString());
            assertEquals("Champ", reloaded.view.cityText.getText().toString());
        }
        // The gender chosen before the wipe came back through the backend as spinner position 1.
        assertEquals(1, reloaded.view.unitSpinner.getSelectedItemPosition());
        Application app = RuntimeEnvironment.getApplication();
        // The goal and IQ rows show the labels looked up for the chosen values.
        assertEquals(app.getString(LookupTables.goalLabels.get(User.FitnessGoal.LOSE_WEIGHT)),
                reloaded.view.lastNameText.getText().toString());
        assertEquals(app.getString(LookupTables.fitnessIqLabels.get(TrainerUser.FitnessIq.ADVANCED)),
                reloaded.view.phoneText.getText().toString());
    }

    @Test
    public void showsTheOnboardedHeightInCentimetres() throws Exception {
        // Onboarding stores a height of 1.70 and completes the first plan workout.
        SignedInRunner.finishOnboarding();
        try (Realm realm = component().getRealm()) {
            // Metric units should make the height of 1.70 show as 170 cm.
            realm.executeTransaction(r -> user(r).getSettings().setUnits(TrainerSettings.Units.METRIC));
        }
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        settle();
        assertEquals("170 cm", account.view.nameText.getText().toString());
    }
}
