package com.torlelia.android.vi.setup.pitch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.setup.login.LoginActivity;
import com.torlelia.android.vi.setup.signup.SignUpActivity;
import com.torlelia.android.vi.util.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The pitch screen leads to log in and to sign up. */
@RunWith(RobolectricTestRunner.class)
public class PitchActivityTest {

    @Test
    public void itsButtonsOpenLogInAndSignUp() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        PitchActivity activity = Robolectric.buildActivity(PitchActivity.class, IntentUtils.createPitchIntent(app)).setup().get();

        activity.binding.mPrimaryButton.performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.mSecondaryButton.performClick();
        assertEquals(SignUpActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
