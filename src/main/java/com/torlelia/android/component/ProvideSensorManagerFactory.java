/*
 * Exposes SystemServices.getSensorManager as a SensorManager binding, querying SystemServices
 * afresh on each get() and holding no instance itself.
 */
package com.torlelia.android.component;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final SystemServices systemServices;

  public ProvideSensorManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public SensorManager get() {
    return provideSensorManager(systemServices);
  }

  public static ProvideSensorManagerFactory create(SystemServices systemServices) {
    return new ProvideSensorManagerFactory(systemServices);
  }

  /**
   * Null from getSensorManager is not passed on; Preconditions throws NullPointerException with
   * the fixed message instead.
   */
  public static SensorManager provideSensorManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getSensorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
