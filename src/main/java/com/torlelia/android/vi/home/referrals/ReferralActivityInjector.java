/*
 * Sets four dependencies of a ReferralActivity by writing directly to its fields: the view
 * binding, the view model, the preferences and the analytics manager. Each setter is a single
 * assignment with no null check of its own.
 */
package com.torlelia.android.vi.home.referrals;

import com.torlelia.android.vi.binding.ReferralActivityBinding;
import com.torlelia.android.vi.di.AnalyticsManager;
import com.torlelia.android.vi.preferences.AppPreferences;

public final class ReferralActivityInjector {
  public static void setInflaterHelper(ReferralActivity instance, ReferralActivityBinding inflaterHelper) {
    instance.binding = inflaterHelper;
  }

  public static void setPresenter(ReferralActivity instance, ReferralActivityModel presenter) {
    instance.viewModel = presenter;
  }

  public static void setDataStore(ReferralActivity instance, AppPreferences dataStore) {
    instance.sharedPreferencesManager = dataStore;
  }

  public static void setSettingsStore(ReferralActivity instance, AnalyticsManager settingsStore) {
    instance.analyticsManager = settingsStore;
  }
}
