/*
 * Dagger-style factory that builds a LocationPermissionHelper from a LocationManager provider and
 * an AppPreferences provider. Each get or createInstance call reads both providers at that moment
 * and constructs a new helper. Nothing is cached here, so keeping a single shared helper is up to
 * whoever holds this factory.
 */
package com.torlelia.android.vi.location;

import android.location.LocationManager;

import dagger.internal.Factory;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.inject.Provider;

public final class LocationPermissionHelperFactory implements Factory<LocationPermissionHelper> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public LocationPermissionHelperFactory(Provider<LocationManager> locationManagerProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationPermissionHelper get() {
    return createInstance();
  }

  public LocationPermissionHelper createInstance() {
    return new LocationPermissionHelper(locationManagerProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static LocationPermissionHelperFactory create(
      Provider<LocationManager> locationManagerProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new LocationPermissionHelperFactory(locationManagerProvider, preferencesProvider);
  }
}
