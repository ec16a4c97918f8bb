/*
 * Checks the personal details form by reaching its controls through their label texts, using
 * OnScreen's field and tap helpers and the shared settle. The first test fills name, birthday,
 * gender, US units, height and weight, saves, and checks three things: no picker is left open, the
 * nickname step starts, and the Realm user holds the values converted to metric. The second test
 * checks that the debug button, found by its label, fills the form with its test values.
 */
package com.torlelia.android.vi.setup.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.setup.OnScreen.field;
import static com.torlelia.android.vi.setup.OnScreen.tap;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.setup.FreshUser;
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
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

/** The personal details step stores the form and moves on; a name the coach can't say needs a nickname. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    /** Taps a picker field and accepts the picker's proposal. */
    private static void pick(View root, int label) throws InterruptedException {
        // Focusing the field's text box opens its picker dialog; accepting takes the value it
        // proposes, and settle lets the dialog close and the field update.
        field(root, label).getEditText().requestFocus();
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_btn).performClick();
        settle();
    }

    @Test
    public void theFormIsFilledByItsLabelsSavedAndAnUnknownNameLeadsToTheNicknameStep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, PersonalDetailsActivity.createIntent(app)).setup().get();
        settle();
        View root = activity.binding.getRoot();

        field(root, R.string.label_first_name).getEditText().setText("TestUser");
        pick(root, R.string.label_birthday);
        tap(root, R.string.label_female);
        // Units switch to US before height and weight are picked, so those pickers propose feet
        // and inches and pounds; the settle after this line lets the switch take effect.
        tap(root, R.string.label_us);
        settle();
        pick(root, R.string.label_height);
        pick(root, R.string.label_weight);
        // Only the pickers' default proposals are accepted, so these exact strings pin those
        // defaults.
        assertEquals("5′ 10″", field(root, R.string.label_height).getText().toString());
        assertEquals("165 lbs", field(root, R.string.label_weight).getText().toString());
        tap(root, R.string.label_save);
        settle();

        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is the last picker used, and it must have closed.
        assertFalse("a picker is left open", latest.isShowing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component.getRealm()) {
            User user = new UserHelper().getUser(realm);
            assertEquals("TestUser", user.getFirstName());
            assertEquals(TrainerUser.Gender.FEMALE, user.getGender());
            assertEquals(TrainerSettings.Units.US, user.getSettings().getUnits());
            // 165 lbs times 0.454 gives 74.91 kg; the 1e-9 tolerance means the stored weight must
            // use exactly this factor.
            assertEquals(165 * 0.454, user.getWeight(), 1e-9);
            // 5 ft 10 in is 5.8333 ft, times 0.3048 gives about 1.778 m.
            assertEquals((5 + 10 / 12.0) * 0.3048, user.getHeight(), 1e-9);
        }
    }

    @Test
    public void theDebugButtonSaysItFillsInTestDetailsAndDoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        try (Realm realm = AppComponentProvider.getInstance(app).getComponent().getRealm()) {
            // This test starts from the stub server and an empty local user, without going through
            // FreshUser.
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, PersonalDetailsActivity.createIntent(app)).setup().get();
        settle();
        View root = activity.binding.getRoot();

        tap(root, R.string.personal_details_debug_fill);
        settle();

        assertEquals("TestUser", field(root, R.string.label_first_name).getText().toString());
        // The filled weight is shown in kilograms, here 75.
        assertEquals("75 kg", field(root, R.string.label_weight).getText().toString());
    }
}
