/*
 * Builds a HeadsetStateReceiver whose controller is obtained through DoubleCheck.lazy. The
 * controller is therefore first requested on the first broadcast and then reused, which lets the
 * receiver be built before the controller whose constructor registers it.
 */
package com.torlelia.android.vi.asr2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeadsetStateReceiverFactory implements Factory<BluetoothAsrController.HeadsetStateReceiver> {
  private final Provider<BluetoothAsrController> bluetoothControllerProvider;

  public HeadsetStateReceiverFactory(
      Provider<BluetoothAsrController> bluetoothControllerProvider) {
    this.bluetoothControllerProvider = bluetoothControllerProvider;
  }

  @Override
  public BluetoothAsrController.HeadsetStateReceiver get() {
    // Each call wraps the provider in a new Lazy, so separate receivers resolve the controller
    // separately.
    return new BluetoothAsrController.HeadsetStateReceiver(DoubleCheck.lazy(bluetoothControllerProvider));
  }

  public static HeadsetStateReceiverFactory create(
      Provider<BluetoothAsrController> bluetoothControllerProvider) {
    return new HeadsetStateReceiverFactory(bluetoothControllerProvider);
  }
}
