/*
 * Dagger factory for SensorSource. It resolves the validator provider on each get call and builds
 * a new SensorSource from it, while the static create method only wraps the constructor.
 */
package com.torlelia.vi.training.sensors;

import com.torlelia.vi.training.events.validation.HardwareEventValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SensorSourceFactory implements Factory<SensorSource> {
  private final Provider<HardwareEventValidator> sensorProvider;

  public SensorSourceFactory(Provider<HardwareEventValidator> sensorProvider) {
    this.sensorProvider = sensorProvider;
  }

  @Override
  public SensorSource get() {
    return new SensorSource(sensorProvider.get());
  }

  public static SensorSourceFactory create(
      Provider<HardwareEventValidator> sensorProvider) {  
    return new SensorSourceFactory(sensorProvider);
  }
}
