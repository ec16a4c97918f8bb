/*
 * Dagger factory that hands out a new WatcherLocationListenerFactory on each get() or create()
 * call, while the provider itself is one shared instance returned by getInstance().
 */
package com.torlelia.android.vi.training.tracking;

import dagger.internal.Factory;

public final class LocationListenerFactoryProvider implements Factory<WatcherLocationListenerFactory> {

  private static final LocationListenerFactoryProvider INSTANCE = new LocationListenerFactoryProvider();

  @Override
  public WatcherLocationListenerFactory get() {
    return create();
  }

  public WatcherLocationListenerFactory create() {
    return new WatcherLocationListenerFactory();
  }

  public static LocationListenerFactoryProvider getInstance() {
    return INSTANCE;
  }
}
