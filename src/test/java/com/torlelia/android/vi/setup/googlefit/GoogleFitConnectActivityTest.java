package com.torlelia.android.vi.setup.googlefit;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.fit.GoogleAuthorizeActivity;
import com.torlelia.android.vi.setup.SetupStep;
import com.torlelia.android.vi.setup.details.PersonalDetailsActivity;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;

/** The step after sign-up: Connect asks Google for access, and onboarding then goes on. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitConnectActivityTest {

    @Test
    public void connectAsksGoogleThenPersonalDetailsFollow() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        try (Realm realm = component.getRealm()) {
            realm.executeTransaction(Realm::deleteAll);
            new UserHelper().getOrCreateUser(realm);
        }
        Activity signUp = Robolectric.buildActivity(Activity.class).create().get();
        component.getSetupState().progress(SetupStep.SIGN_UP, signUp);
        Intent step = Shadows.shadowOf(signUp).getNextStartedActivity();
        GoogleFitConnectActivity activity = Robolectric.buildActivity(GoogleFitConnectActivity.class, step).setup().get();
        activity.binding.executePendingBindings();

        activity.binding.connectButton.performClick();
        ShadowActivity.IntentForResult auth = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleAuthorizeActivity.class.getName(), auth.intent.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null);

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), next.getComponent().getClassName());
    }
}
