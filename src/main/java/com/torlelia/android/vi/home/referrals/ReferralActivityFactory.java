/*
 * Provides the ReferralActivity by asking the ReferralActivityBinder module to cast the current
 * Activity. get() resolves the Activity provider and delegates to proxyActivity, which rejects a
 * null cast result with a NullPointerException.
 */
package com.torlelia.android.vi.home.referrals;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReferralActivityFactory implements Factory<ReferralActivity> {
  private final ReferralActivity.ReferralActivityBinder contextModule;

  private final Provider<Activity> activityProvider;

  public ReferralActivityFactory(ReferralActivity.ReferralActivityBinder contextModule, Provider<Activity> activityProvider) {  this.contextModule = contextModule; this.activityProvider = activityProvider;  }

  @Override
  public ReferralActivity get() {
    return proxyActivity(contextModule, activityProvider.get());
  }

  public static ReferralActivityFactory create(ReferralActivity.ReferralActivityBinder contextModule, Provider<Activity> activityProvider) {
    return new ReferralActivityFactory(contextModule, activityProvider);
  }

  /**
   * Static, so the cast can run without a factory instance; a null from castActivity throws here
   * rather than reaching the caller.
   */
  public static ReferralActivity proxyActivity(ReferralActivity.ReferralActivityBinder contextModule, Activity activity) {
    return Preconditions.checkNotNull(contextModule.castActivity(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
