/*
 * Yields the BluetoothAdapter by asking its provider for a BluetoothManager and passing that
 * manager to SystemServices.getBluetoothAdapter.
 */
package com.torlelia.android.component;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideBluetoothAdapterFactory implements Factory<BluetoothAdapter> {
  private final SystemServices systemServices;

  private final Provider<BluetoothManager> managerProvider;

  public ProvideBluetoothAdapterFactory(SystemServices systemServices,
      Provider<BluetoothManager> managerProvider) {
    this.systemServices = systemServices;
    this.managerProvider = managerProvider;
  }

  @Override
  public BluetoothAdapter get() {
    // The manager is resolved before the adapter call, so a failure in the manager provider
    // surfaces here before getBluetoothAdapter runs.
    return provideBluetoothAdapter(systemServices, managerProvider.get());
  }

  public static ProvideBluetoothAdapterFactory create(SystemServices systemServices,
      Provider<BluetoothManager> managerProvider) {
    return new ProvideBluetoothAdapterFactory(systemServices, managerProvider);
  }

  /**
   * Unlike the sibling factories it applies no null check, so whatever getBluetoothAdapter
   * returns, null included, reaches the caller unchanged.
   */
  public static BluetoothAdapter provideBluetoothAdapter(SystemServices instance,
      BluetoothManager manager) {
    return instance.getBluetoothAdapter(manager);
  }
}
