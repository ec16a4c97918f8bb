/*
 * Drives the sign-up form against the stub server, with the phone-number requirement switched on
 * and the United States picked as country. A helper fills in e-mail, password and phone, taps next
 * and returns the activity the screen started, or null when it stayed. The tests cover a refused
 * phone number and the debug fill button. They also cover a new account that lands on Google Fit
 * connection with its e-mail, country code and number stored in Realm.
 */
package com.torlelia.android.vi.setup.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.setup.OnScreen.field;
import static com.torlelia.android.vi.setup.OnScreen.shown;
import static com.torlelia.android.vi.setup.OnScreen.tap;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.setup.googlefit.GoogleFitConnectActivity;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Locale;

import io.realm.Realm;

/** Signing up with e-mail and password, with the phone number when the flipper asks for it. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private AppComponent component;
    private SignUpActivity activity;

    /**
     * Realm is emptied so the user read back later is the one this sign-up made. The phone flag is
     * set before the activity is built, so the screen is created with it on.
     */
    @Before
    public void openSignUpWithPhoneRequired() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        component = AppComponentProvider.getInstance(app).getComponent();
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        component.getSettingsProvider().setPhoneNumberRequiredForSignUp(true);
        activity = Robolectric.buildActivity(SignUpActivity.class, SignUpActivity.createIntent(app)).setup().get();
        SignUpViewModel viewModel = activity.presenter;
        // The country is picked through the view model's spinner callback, using the index of the
        // US display name in its list. indexOf gives -1 if that name is missing, and a later check
        // expects this choice to store country code "1".
        viewModel.onItemSelected(activity.binding.spinner, activity.binding.spinner,
                viewModel.getCountryNames().indexOf(Locale.US.getDisplayCountry()), 0);
    }


    private Intent submit(String email, String phone) throws InterruptedException {
        View root = activity.binding.getRoot();
        field(root, R.string.label_email).setText(email);
        field(root, R.string.label_password).setText("abcd1234");
        shown(root, R.string.label_phone).setText(phone);
        settle();
        tap(root, R.string.label_next);
        settle();
        // Null when the screen started nothing, as after a refused number.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void anInvalidPhoneNumberIsRefused() throws Exception {
        // With "555" as the phone number, no next screen starts and the refusal text is shown.
        assertNull(submit("short-phone@example.com", "555"));
        assertEquals(activity.getString(R.string.error_phone_number_invalid), activity.presenter.getErrorMessageText());
    }

    @Test
    public void aNewAccountIsMadeAndOnboardingGoesOnToGoogleFit() throws Exception {
        Intent next = submit("new-runner@example.com", "2015550123");

        assertEquals(GoogleFitConnectActivity.class.getName(), next.getComponent().getClassName());
        try (Realm realm = component.getRealm()) {
            User user = new UserHelper().getUser(realm);
            assertEquals("new-runner@example.com", user.getEmail());
            // "1" comes from the United States pick in the setup method.
            assertEquals("1", user.getPhoneCountryCode());
            assertEquals("2015550123", user.getPhoneNumber());
        }
    }

    @Test
    public void theDebugButtonSaysItFillsInATestAccountAndDoes() throws Exception {
        View root = activity.binding.getRoot();
        settle();
        tap(root, R.string.sign_up_debug_fill);
        settle();

        // The debug fill must put in an address at that domain and the same password used
        // elsewhere in these tests.
        assertTrue(field(root, R.string.label_email).getText().toString().endsWith("@mailinator.com"));
        assertEquals("abcd1234", field(root, R.string.label_password).getText().toString());
    }
}
