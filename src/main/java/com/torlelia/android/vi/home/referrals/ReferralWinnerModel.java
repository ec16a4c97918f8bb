package com.torlelia.android.vi.home.referrals;

/**
 * Backs the referral winner page; its button calls userSelectedViewDetails.
 */
public interface ReferralWinnerModel {
  void userSelectedViewDetails();
}
