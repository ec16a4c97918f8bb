/*
 * Exposes SystemServices.getBluetoothManager as a BluetoothManager binding, asking SystemServices
 * anew on each get() and keeping no instance of its own.
 */
package com.torlelia.android.component;

import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final SystemServices systemServices;

  public ProvideBluetoothManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManager(systemServices);
  }

  public static ProvideBluetoothManagerFactory create(SystemServices systemServices) {
    return new ProvideBluetoothManagerFactory(systemServices);
  }

  /**
   * A null from getBluetoothManager is turned into a NullPointerException carrying the fixed
   * message rather than being returned.
   */
  public static BluetoothManager provideBluetoothManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getBluetoothManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
