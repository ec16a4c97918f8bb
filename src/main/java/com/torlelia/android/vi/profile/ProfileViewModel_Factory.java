/*
 * Builds ProfileViewModel instances from an AppPreferences provider. get constructs a new view
 * model on every call, reading preferences from the provider at that moment. create only wraps the
 * provider, so nothing is resolved until get runs.
 */
package com.torlelia.android.vi.profile;

import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<AppPreferences> appPreferencesProvider;

  public ProfileViewModel_Factory(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ProfileViewModel get() {
    return new ProfileViewModel(appPreferencesProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<AppPreferences> appPreferencesProvider) {
    return new ProfileViewModel_Factory(appPreferencesProvider);
  }
}
