/*
 * Builds a UserAddressWatcher for Dagger each time get() is called, via newInstance(). Five of the
 * six dependencies are resolved on each call: the NamedExecutorFactory, LocationManager, Realm,
 * Context and SafeEventBus. The Geocoder provider is handed to the watcher as it is. The static
 * create() forwards its six providers in constructor order.
 */
package com.torlelia.android.vi.tasks;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;

import com.torlelia.android.vi.util.SafeEventBus;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import dagger.internal.Factory;
import io.realm.Realm;
import javax.inject.Provider;

public final class LocationTrackerFactory implements Factory<UserAddressWatcher> {
  private final Provider<NamedExecutorFactory> trainingProvider;

  private final Provider<Geocoder> geocoderProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SafeEventBus> settingsProvider;

  @Override
  public UserAddressWatcher get() {
    return newInstance();
  }

  /**
   * The argument order here matches create() and the watcher's constructor. The field named
   * trainingProvider supplies the NamedExecutorFactory.
   */
  public LocationTrackerFactory(
      Provider<NamedExecutorFactory> trainingProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Realm> realmProvider,
      Provider<Context> contextProvider,
      Provider<SafeEventBus> settingsProvider) {
    this.trainingProvider = trainingProvider;
    this.geocoderProvider = geocoderProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.realmProvider = realmProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public UserAddressWatcher newInstance() {
    // The watcher's second argument is the Geocoder Provider itself, not a Geocoder, so any
    // Geocoder it uses is obtained through it later. The other five arguments are resolved now.
    return new UserAddressWatcher(
        trainingProvider.get(),
        geocoderProvider,
        locationManagerProvider.get(),
        realmProvider.get(),
        contextProvider.get(),
        settingsProvider.get());
  }

  public static LocationTrackerFactory create(
      Provider<NamedExecutorFactory> trainingProvider,
      Provider<Geocoder> geocoderProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<Realm> realmProvider,
      Provider<Context> contextProvider,
      Provider<SafeEventBus> settingsProvider) {
    return new LocationTrackerFactory(
        trainingProvider,
        geocoderProvider,
        locationManagerProvider,
        realmProvider,
        contextProvider,
        settingsProvider);
  }
}
