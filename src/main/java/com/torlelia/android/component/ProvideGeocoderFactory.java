/*
 * Supplies a Geocoder from SystemServices.createGeocoder. Each get() calls createGeocoder again,
 * so any sharing of the Geocoder depends on how this binding is scoped outside this class.
 */
package com.torlelia.android.component;

import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGeocoderFactory implements Factory<Geocoder> {
  private final SystemServices systemServices;

  public ProvideGeocoderFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public Geocoder get() {
    return provideGeocoder(systemServices);
  }

  public static ProvideGeocoderFactory create(SystemServices systemServices) {
    return new ProvideGeocoderFactory(systemServices);
  }

  /**
   * Rejects a null Geocoder with a NullPointerException bearing the fixed message.
   */
  public static Geocoder provideGeocoder(SystemServices instance) {
    return Preconditions.checkNotNull(instance.createGeocoder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
