package com.torlelia.android.vi.location;

import android.location.LocationManager;

import b.a.c_2;
import com.torlelia.android.vi.preferences.AppPreferences;

import javax.a.a_2;

public final class LocationPermissionHelperFactory implements c_2<LocationPermissionHelper> {
  private final a_2<LocationManager> locationManagerProvider;

  private final a_2<AppPreferences> preferencesProvider;

  public LocationPermissionHelperFactory(a_2<LocationManager> locationManagerProvider,
      a_2<AppPreferences> preferencesProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LocationPermissionHelper get() {
    return createInstance();
  }

  /**
   * Each call builds a new helper with its own listener fields, from the LocationManager and
   * preferences fetched at that moment. This factory shares no instances.
   */
  public LocationPermissionHelper createInstance() {
    return new LocationPermissionHelper(locationManagerProvider.get(), preferencesProvider.get());
  }

  /**
   * Static creation helper, equivalent to calling the constructor.
   */
  public static LocationPermissionHelperFactory create(
      a_2<LocationManager> locationManagerProvider,
      a_2<AppPreferences> preferencesProvider) {
    return new LocationPermissionHelperFactory(locationManagerProvider, preferencesProvider);
  }
}
