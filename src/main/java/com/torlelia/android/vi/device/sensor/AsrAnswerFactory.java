/*
 * Supplies AsrAnswer objects to Dagger. Each get() call asks the held provider for a
 * BleDeviceManager and builds a new AsrAnswer around it, so nothing is cached here.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AsrAnswerFactory implements Factory<AsrAnswer> {
  private final Provider<BleDeviceManager> connection;

  public AsrAnswerFactory(Provider<BleDeviceManager> connection) {
    this.connection = connection;
  }

  @Override
  public AsrAnswer get() {
    return new AsrAnswer(connection.get());
  }

  public static AsrAnswerFactory create(Provider<BleDeviceManager> connection) {
    return new AsrAnswerFactory(connection);
  }
}
