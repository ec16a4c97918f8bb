/*
 * Reaches the Google Fit step the way the manager opens it after sign-up, then taps Connect. The
 * tap must start GoogleAuthorizeActivity for a result. After an OK result is fed back, the
 * personal details step must start.
 */
package com.torlelia.android.vi.setup.googlefit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity;
import com.torlelia.android.vi.setup.FreshUser;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.setup.details.PersonalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The step after sign-up: Connect asks Google for access, and onboarding then goes on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitConnectActivityTest {

    @Test
    public void connectAsksGoogleThenPersonalDetailsFollow() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = FreshUser.start(app);
        Activity signUp = Robolectric.buildActivity(Activity.class).create().get();
        component.getSetupState().progress(SetupStep.SIGN_UP, signUp);
        Intent step = Shadows.shadowOf(signUp).getNextStartedActivity();
        GoogleFitConnectActivity activity = Robolectric.buildActivity(GoogleFitConnectActivity.class, step).setup().get();
        activity.binding.executePendingBindings();

        activity.binding.connectButton.performClick();
        // The recorded start carries both the intent and its request code.
        ShadowActivity.IntentForResult auth = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleAuthorizeActivity.class.getName(), auth.intent.getComponent().getClassName());
        // Robolectric finds the request code by matching this same intent, then delivers RESULT_OK
        // with no data.
        Shadows.shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
