/*
 * Dagger factory for AsrController. Each get() resolves a BleDeviceManager and constructs a new
 * controller, whose constructor calls registerDeviceHandler on that manager once per call.
 */
package com.torlelia.android.vi.device.sensor;

import com.torlelia.android.vi.device.BleDeviceManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AsrControllerFactory implements Factory<AsrController> {
  private final Provider<BleDeviceManager> connection;

  public AsrControllerFactory(Provider<BleDeviceManager> connection) {
    this.connection = connection;
  }

  @Override
  public AsrController get() {
    return new AsrController(connection.get());
  }

  public static AsrControllerFactory create(Provider<BleDeviceManager> connection) {
    return new AsrControllerFactory(connection);
  }
}
