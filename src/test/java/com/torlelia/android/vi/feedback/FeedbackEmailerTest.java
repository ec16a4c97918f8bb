/*
 * Signs up and logs in a fresh user on the stub server, stores that user in Realm with a fitness
 * level and goal, opens SettingsActivity and clicks the button whose text is the feedback entry's
 * string. The next started activity must be a chooser wrapping an ACTION_SENDTO mail intent with
 * the support address, the FEEDBACK subject, and a stream attachment whose URI has the app's file
 * provider authority. The find helper walks the view tree depth-first and returns the first Button
 * with matching text.
 */
package com.torlelia.android.vi.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlelia.android.component.AppComponent;
import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;
import com.torlelia.android.vi.client.ApiClientTest.Reply;
import com.torlelia.android.vi.models.data.access.User;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserResponse;
import com.torlelia.android.vi.settings.SettingsActivity;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.models.data.access.user.TrainerUser;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/** Settings' feedback entry opens the e-mail chooser: to the support address, with the device log attached. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackEmailerTest {

    @Test
    public void theFeedbackEntryStartsTheEmailWithTheDeviceLog() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        AppComponent component = AppComponentProvider.getInstance(app).getComponent();
        ApiClient client = component.getApiClient();
        // The random UUID gives each run a new account, so the signup does not clash with earlier
        // runs.
        String email = "feedback-" + UUID.randomUUID() + "@example.com";
        Reply.<SignupResponse>of(r -> client.signUp(email, "secret123", r, r)).value();
        UserResponse login = Reply.<UserResponse>of(r -> client.logIn(email, "secret123", r, r)).value();
        // try-with-resources closes this Realm instance before the activity opens.
        try (Realm realm = component.getRealm()) {
            new UserHelper().updateUser(realm, login.getUserId(), login.getUserData());
            // What onboarding chose.
            realm.executeTransaction(r -> {
                // The user is fetched through the transaction's Realm, so the two setters below
                // run inside the write.
                User user = new UserHelper().getUser(r);
                user.setFitnessIq(TrainerUser.FitnessIq.BEGINNER);
                user.setFitnessGoal(User.FitnessGoal.RUN_FARTHER);
            });
        }

        // setup() drives the activity through creation, start and resume, so its views exist
        // before the search.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.createIntent(app, null)).setup().get();
        // Idling the main looper for one second lets work posted during startup run, so the
        // feedback row is in the tree before the search.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The main page's feedback row.
        find(settings.findViewById(R.id.container), app.getString(R.string.settings_send_feedback)).performClick();

        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail intent in EXTRA_INTENT; the remaining checks inspect
        // that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.getString(R.string.life_beam_email), mail.getDataString());
        assertEquals(FeedbackEmailer.FeedbackType.FEEDBACK.title, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull("no device log attached", log);
        // Only the attachment URI's authority is checked, not what the file contains.
        assertEquals("com.torlelia.android.vi.fileprovider", log.getAuthority());
    }

    private static Button find(View view, String text) {
        // contentEquals compares against any CharSequence, so a button whose text is styled rather
        // than a plain String still matches.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        if (view instanceof ViewGroup) {
            // Children are searched in order and each subtree fully before the next, so the first
            // match in tree order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
