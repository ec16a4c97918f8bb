package com.torlelia.android.vi.home.referrals;

import android.app.Activity;
import android.content.Intent;

import com.torlelia.android.component.R;
import com.torlelia.android.vi.base.BaseViewModel;
import com.torlelia.android.vi.di.AnalyticsManager;

/**
 * Backs the referral screen and both of its pages. On the winner page the button acknowledges the
 * reward and closes the screen; on the info page it invites friends with the user's referral code.
 */
public class ReferralActivityModel extends BaseViewModel implements ReferralInfoModel, ReferralWinnerModel {
  private final AnalyticsManager analyticsManager;
  private final ReferralsRepository referralsRepository;
  private final ReferralRepository referralRepository;
  private Activity activity;

  public ReferralActivityModel(AnalyticsManager analyticsManager, ReferralsRepository referralsRepository,
      ReferralRepository referralRepository) {
    this.analyticsManager = analyticsManager;
    this.referralsRepository = referralsRepository;
    this.referralRepository = referralRepository;
  }

  void attach(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void userSelectedViewDetails() {
    if (referralsRepository.isRewardPending()) {
      analyticsManager.trackEvent("Referral Reward Seen");
      referralsRepository.clearRewardStatus();
      activity.finish();
      return;
    }
    analyticsManager.trackEvent("Referral Invite Friends");
    Intent invite = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.referral_invite_text, referralRepository.getReferralCode()));
    activity.startActivity(Intent.createChooser(invite, activity.getString(R.string.label_invite_friends)));
  }
}
