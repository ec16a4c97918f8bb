/*
 * Dagger factory for LocationFactoryImpl with one shared, stateless provider instance; get and
 * create each build a new LocationFactoryImpl on every call.
 */
package com.torlelia.vi.training.g;

public final class LocationFactoryProvider implements dagger.internal.Factory<LocationFactoryImpl> {
  @Override
  public LocationFactoryImpl get() { 
    return create();
  }

  public LocationFactoryImpl create() {   
    return new LocationFactoryImpl();
  }

  private static final LocationFactoryProvider INSTANCE = new LocationFactoryProvider();
  public static LocationFactoryProvider getInstance() {
    return INSTANCE;
  }
}
