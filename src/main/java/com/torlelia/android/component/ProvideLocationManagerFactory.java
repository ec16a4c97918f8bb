/*
 * Exposes SystemServices.getLocationManager as a LocationManager binding, keeping only
 * SystemServices and asking it again on each get().
 */
package com.torlelia.android.component;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final SystemServices systemServices;

  public ProvideLocationManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(systemServices);
  }

  public static ProvideLocationManagerFactory create(SystemServices systemServices) {
    return new ProvideLocationManagerFactory(systemServices);
  }

  /**
   * A null LocationManager is never returned; Preconditions throws NullPointerException with the
   * fixed message instead. This method needs no factory instance when the caller already holds
   * SystemServices.
   */
  public static LocationManager provideLocationManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
