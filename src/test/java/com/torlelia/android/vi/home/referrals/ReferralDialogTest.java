/*
 * Plays two accounts on one device. A referrer is created through the API client; then a friend
 * signs up with the referrer's id saved as the referral and subscribes. After the friend signs out
 * and the referrer logs in through the login form, Home must show a reward dialog wide enough to
 * read, and its button leads to the referral screen. Acknowledging the reward there clears the
 * pending flag both in the backend's user config and in local preferences. settle() follows each
 * network step so callbacks land before the next step reads their results.
 */
package com.torlelia.android.vi.home.referrals;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torlelia.android.vi.binding.LoginActivityBinding;
import com.torlelia.android.vi.binding.ReferralDialogBinding;
import com.torlelia.android.vi.binding.ReferralWinnerBinding;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.models.data.transfer.platform.response.SignupResponse;
import com.torlelia.android.vi.models.data.transfer.platform.response.UserConfigResponse;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.setup.login.LoginActivity;
import com.torlelia.android.vi.util.ReferralHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** A referrer whose invited friend subscribed is told on Home, once, and acknowledges the reward on the referral screen. */
@RunWith(RobolectricTestRunner.class)
public class ReferralDialogTest {

    @Test
    public void aFriendsSubscriptionShowsTheRewardOnHomeUntilItIsSeen() throws Exception {
        SignedInRunner.signUp();
        // A random address makes the referrer's account a new one on every run.
        String email = UUID.randomUUID() + "@example.com";
        AtomicReference<SignupResponse> referrer = new AtomicReference<>();
        // The sign-up response stored in referrer supplies the user id that becomes the campaign
        // below.
        component().getApiClient().signUp(email, "abcd1234", referrer::set, error -> { });
        settle();
        // A friend, on this phone: the referrer's invite link opens the app (Branch's params), then signs up and subscribes.
        try (Realm realm = component().getRealm()) {
            // The campaign field carries the referrer's user id; the click timestamp is in
            // seconds, hence the milliseconds divided by 1000.
            new ReferralHelper().saveReferral(new JSONObject().put("~channel", "sms").put("~feature", "referral")
                    .put("~campaign", referrer.get().getUserId()).put("+click_timestamp", System.currentTimeMillis() / 1000),
                    realm, component().getApiClient());
        }
        SignedInRunner.signUp();
        // The friend is a new user, signed up after the referral is saved and then subscribed to a
        // monthly product.
        SignedInRunner.subscribe(Robolectric.buildActivity(Activity.class).setup().get(), "vi_monthly");

        // The friend signs out; the referrer logs in on this phone and opens Home.
        component().getSettingsDelegate().signOut();
        settle();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The login layout is the first child of the content frame, and its data binding exposes
        // the form fields.
        LoginActivityBinding form = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        form.username.setText(email);
        form.password.setText("abcd1234");
        settle();
        // Submits the form with the referrer's credentials entered above.
        form.signUpButton.performClick();
        settle();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        ReferralDialog referral = null;
        // Looks through every dialog shown during the run and keeps the last ReferralDialog that
        // is still showing, so dialogs from earlier steps that have closed are ignored.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof ReferralDialog && shown.isShowing()) referral = (ReferralDialog) shown;
        }
        assertNotNull("no referral dialog", referral);
        ViewGroup content = referral.findViewById(android.R.id.content);
        ReferralDialogBinding binding = DataBindingUtil.findBinding(content.getChildAt(0));
        // The dialog content must be wider than half the screen; for example, on a 320-pixel-wide
        // screen it must exceed 160 pixels.
        assertTrue("the dialog is too narrow to read", content.getWidth() > content.getResources().getDisplayMetrics().widthPixels / 2);
        binding.actionButton.performClick();
        assertFalse(referral.isShowing());

        // The dialog's button started the referral screen from Home; built from that intent, the
        // screen shows the winner stub because the reward is still pending.
        ReferralActivity screen = Robolectric.buildActivity(ReferralActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((ReferralWinnerBinding) screen.binding.winnerStub.getBinding()).actionButton.performClick();
        settle();
        AtomicReference<UserConfigResponse> config = new AtomicReference<>();
        // Reads the user config back from the backend to show the acknowledgement reached it, not
        // only the local flag.
        component().getApiClient().getUserConfig(config::set, error -> { });
        settle();
        assertEquals(Boolean.FALSE, config.get().getReferrals().getReactRewardPending());
        assertEquals(Boolean.FALSE, component().getSettingsProvider().isReactRewardPending());
    }
}
