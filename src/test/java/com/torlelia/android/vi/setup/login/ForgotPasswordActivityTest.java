/*
 * Signs up an account through the app's ApiClient against the stub server, then opens the
 * forgot-password screen the way the log-in screen would and presses send. After the request, the
 * view model must report it sent with no error. The prompt and error texts must also be hidden,
 * and a second press of the same button must close the screen. Each step that talks to the server
 * is followed by settle() before its result is read.
 */
package com.torlelia.android.vi.setup.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static com.torlelia.android.vi.setup.OnScreen.shown;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.torlelia.android.component.AppComponentProvider;
import com.torlelia.android.component.R;
import com.torlelia.android.stubserver.StubServer;
import com.torlelia.android.vi.client.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicBoolean;

/** Asking the backend for a password reset mail, then leaving the screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void aResetMailIsRequestedThenTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer.start(app);
        ApiClient client = AppComponentProvider.getInstance(app).getComponent().getApiClient();
        AtomicBoolean signedUp = new AtomicBoolean();
        // Both the success and the error callback set the flag, so the assertion proves only that
        // the server answered, not that the account is new.
        client.signUp("forgetful@example.com", "abcd1234", response -> signedUp.set(true), error -> signedUp.set(true));
        settle();
        assertTrue(signedUp.get());

        // The log-in screen's "forgot password" hands over the typed address.
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        ForgotPasswordActivity.Companion.start(login, "forgetful@example.com");
        // start() only records the intent on the plain host activity; the test takes that intent,
        // with the typed address in it, and builds the screen from it.
        Intent intent = Shadows.shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        activity.binding.sendButton.performClick();
        settle();

        assertTrue(activity.viewModel.getSent());
        assertFalse(activity.viewModel.getError());
        View root = activity.binding.getRoot();
        assertEquals(View.INVISIBLE, shown(root, R.string.label_forgot_password_prompt).getVisibility());
        assertEquals(View.GONE, shown(root, R.string.forgot_password_error).getVisibility());
        // After a successful send, the same button finishes the activity.
        activity.binding.sendButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
