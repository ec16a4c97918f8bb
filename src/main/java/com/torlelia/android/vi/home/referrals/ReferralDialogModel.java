package com.torlelia.android.vi.home.referrals;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

/**
 * Backs the referral reward dialog on Home. Its button closes the dialog and opens the referral
 * screen, where the reward is shown.
 */
public class ReferralDialogModel extends BaseObservable {
  private final Context context;
  private final AnalyticsManager analyticsManager;
  private final ReferralDialog dialog;

  public ReferralDialogModel(Context context, AppPreferences sharedPreferencesManager,
      AnalyticsManager analyticsManager, ReferralRepository referralRepository, ReferralDialog dialog) {
    this.context = context;
    this.analyticsManager = analyticsManager;
    this.dialog = dialog;
  }

  public void userSelectedNegativeAction() {
    analyticsManager.trackEvent("Referral Dialog Closed");
    dialog.dismiss();
    ReferralActivity.start(context);
  }
}
