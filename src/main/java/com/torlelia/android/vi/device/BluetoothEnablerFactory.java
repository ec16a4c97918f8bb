/*
 * Creates a BluetoothEnabler for Dagger from a LocationPermissionHelper and a BluetoothAdapter,
 * drawn from their providers on each get(). Every call builds a new enabler, so listeners stored
 * by enable() on one instance are not seen by another.
 */
package com.torlelia.android.vi.device;

import android.bluetooth.BluetoothAdapter;

import com.torlelia.android.vi.location.LocationPermissionHelper;

import dagger.internal.Factory;

public final class BluetoothEnablerFactory
    implements Factory<BluetoothEnabler> {
  private final javax.inject.Provider<LocationPermissionHelper> permissionsProvider;

  private final javax.inject.Provider<BluetoothAdapter> adapterProvider;

  public BluetoothEnablerFactory(
      javax.inject.Provider<LocationPermissionHelper> permissionsProvider,
      javax.inject.Provider<BluetoothAdapter> adapterProvider) {
    this.permissionsProvider = permissionsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BluetoothEnabler get() {
    return newEnabler();
  }

  public BluetoothEnabler newEnabler() {
    // If the adapter provider yields null, BluetoothEnabler treats Bluetooth as unavailable
    // instead of failing here.
    return new BluetoothEnabler(permissionsProvider.get(), adapterProvider.get());
  }

  public static BluetoothEnablerFactory create(
      javax.inject.Provider<LocationPermissionHelper> permissionsProvider,
      javax.inject.Provider<BluetoothAdapter> adapterProvider) {
    return new BluetoothEnablerFactory(permissionsProvider, adapterProvider);
  }
}
