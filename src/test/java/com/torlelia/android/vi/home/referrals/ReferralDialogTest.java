package com.torlelia.android.vi.home.referrals;

import static com.torlelia.android.vi.preworkout.SignedInRunner.component;
import static com.torlelia.android.vi.preworkout.SignedInRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torlelia.android.vi.binding.ReferralDialogBinding;
import com.torlelia.android.vi.home.HomeActivity;
import com.torlelia.android.vi.preworkout.SignedInRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home tells a runner with a pending referral reward about it, once, and leads to the referral screen. */
@RunWith(RobolectricTestRunner.class)
public class ReferralDialogTest {

    @Test
    public void aPendingRewardOnHomeLeadsToTheReferralScreen() throws Exception {
        SignedInRunner.signUp();
        // The start's own user-config fetch lands first, so the reward flag set below stays.
        settle();
        component().getSettingsProvider().setReactRewardPending(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();

        // Dialogs queued ahead of it (legal terms, offers) are closed in turn.
        ReferralDialog referral = null;
        for (int i = 0; i < 5 && referral == null; i++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown instanceof ReferralDialog && shown.isShowing()) {
                referral = (ReferralDialog) shown;
            } else if (shown != null) {
                shown.dismiss();
                settle();
            }
        }
        assertNotNull("no referral dialog", referral);
        ViewGroup content = referral.findViewById(android.R.id.content);
        ReferralDialogBinding binding = DataBindingUtil.findBinding(content.getChildAt(0));
        binding.actionButton.performClick();

        assertFalse(referral.isShowing());
        assertEquals(ReferralActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
