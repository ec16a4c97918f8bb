package com.torlelia.android.vi.home.referrals;

/**
 * Backs the referral info page; its button calls userSelectedViewDetails.
 */
public interface ReferralInfoModel {
  void userSelectedViewDetails();
}
