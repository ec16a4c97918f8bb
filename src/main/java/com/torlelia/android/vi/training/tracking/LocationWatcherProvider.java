/*
 * Dagger factory that builds a LocationWatcher from four injected providers: the LocationManager,
 * the WatcherLocationListenerFactory, the EventBus and the Handler. Nothing is cached, so each
 * get() or create() call yields a separate watcher with its own listener lists.
 */
package com.torlelia.android.vi.training.tracking;

import android.location.LocationManager;
import android.os.Handler;

import com.google.common.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationWatcherProvider implements Factory<LocationWatcher> {

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<WatcherLocationListenerFactory> factoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  public LocationWatcherProvider(
      Provider<LocationManager> locationManagerProvider,
      Provider<WatcherLocationListenerFactory> factoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.factoryProvider = factoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public LocationWatcher get() {
    return create();
  }

  public LocationWatcher create() {
    // Each provider is queried at this moment, so the watcher gets whatever those providers return
    // now, and no null check is made on the results.
    return new LocationWatcher(locationManagerProvider.get(), factoryProvider.get(), eventBusProvider.get(), handlerProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers; no provider is queried until create or
   * get runs.
   */
  public static LocationWatcherProvider newInstance(
      Provider<LocationManager> locationManagerProvider,
      Provider<WatcherLocationListenerFactory> factoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Handler> handlerProvider) {
    return new LocationWatcherProvider(locationManagerProvider, factoryProvider, eventBusProvider, handlerProvider);
  }
}
