/*
 * Adapts LocationHelperFactory to Dagger's Factory interface; each get() wraps the same stored
 * AppPreferences provider in a new LocationHelperFactory without resolving it.
 */
package com.torlelia.android.vi.home.location;

import dagger.internal.Factory;

import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class LocationHelperFactoryProvider implements Factory<LocationHelperFactory> {
  private final Provider<AppPreferences> repositoryProvider;

  public LocationHelperFactoryProvider(Provider<AppPreferences> repositoryProvider) {  this.repositoryProvider = repositoryProvider;  }

  @Override
  public LocationHelperFactory get() {
    // The provider itself is passed, not its value, so preferences are read later inside create().
    return new LocationHelperFactory(repositoryProvider);
  }

  public static LocationHelperFactoryProvider create(Provider<AppPreferences> repositoryProvider) {
    return new LocationHelperFactoryProvider(repositoryProvider);
  }
}
