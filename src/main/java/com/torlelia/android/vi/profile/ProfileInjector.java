/*
 * Static setters that write injected values straight into ProfileActivity's package-private
 * binding, presenter and analytics fields. None of them checks for null, so a null argument is
 * stored as given.
 */
package com.torlelia.android.vi.profile;

import com.torlelia.android.vi.binding.ProfileBinding;
import com.torlelia.android.vi.di.AnalyticsManager;

public final class ProfileInjector {
  public static void injectBinding(ProfileActivity instance, ProfileBinding binding) {
    instance.binding = binding;
  }

  public static void injectPresenter(ProfileActivity instance, ProfileViewModel2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ProfileActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
