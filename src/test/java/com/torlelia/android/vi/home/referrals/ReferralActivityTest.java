/*
 * Opens the referral screen for a freshly signed-up user in two states of the stored reward flag.
 * With the flag set, the winner view stub is inflated, and its button clears the flag and closes
 * the screen. Without the flag, the info stub is inflated, and its button starts an intent that
 * wraps a share intent whose text must carry the user's id.
 */
package com.torlelia.android.vi.home.referrals;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torlelia.android.vi.binding.ReferralInfoBinding;
import com.torlelia.android.vi.binding.ReferralWinnerBinding;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.android.vi.preworkout.SignedInRunner;
import com.torlelia.android.vi.util.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

/** The referral screen: the reward once the backend reported one, otherwise the invite. */
@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {

    @Before
    public void signedIn() throws Exception {
        SignedInRunner.signUp();
        // The start's own user-config fetch lands first, so the reward flag set below stays.
        settle();
    }

    @Test
    public void aPendingRewardShowsTheWinnerUntilTheBackendClearedIt() throws Exception {
        AppPreferences prefs = component().getSettingsProvider();
        // As stored from the user config's referrals.reactRewardPending.
        prefs.setReactRewardPending(true);
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        // Exactly one of the two stubs is inflated for each state of the flag.
        assertTrue(activity.binding.winnerStub.isInflated());
        assertFalse(activity.binding.infoStub.isInflated());

        ((ReferralWinnerBinding) activity.binding.winnerStub.getBinding()).actionButton.performClick();
        // Settling lets the acknowledgement finish before the flag is read back.
        settle();

        assertFalse(prefs.isReactRewardPending());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutARewardTheInfoPageInvitesWithTheUsersCode() throws Exception {
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        assertTrue(activity.binding.infoStub.isInflated());

        ((ReferralInfoBinding) activity.binding.infoStub.getBinding()).actionButton.performClick();

        // The started intent carries the share intent as its EXTRA_INTENT parcelable, and that
        // inner intent's text is searched.
        Intent invite = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (Realm realm = component().getRealm()) {
            // The invite code is the signed-in user's id, read from the realm.
            String code = new UserHelper().getUser(realm).getUserId();
            assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(code));
        }
    }
}
