/*
 * Dagger factory that builds a new StepSensorListener on each get(), passing it the SensorManager
 * taken from the held provider. No instance is kept.
 */
package com.torlelia.android.vi.device.sensor;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MotionSensorFactory implements Factory<StepSensorListener> {
  private final Provider<SensorManager> sensorManager;

  public MotionSensorFactory(Provider<SensorManager> sensorManager) {
    this.sensorManager = sensorManager;
  }

  @Override
  public StepSensorListener get() {
    return new StepSensorListener(sensorManager.get());
  }

  public static MotionSensorFactory create(Provider<SensorManager> sensorManager) {
    return new MotionSensorFactory(sensorManager);
  }
}
