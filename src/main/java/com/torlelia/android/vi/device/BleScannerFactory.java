/*
 * Supplies BleService.LocalBinder instances through Dagger's Factory interface. get() and
 * newInstance() both fetch a BleService from the injected provider and wrap it in a new binder.
 */
package com.torlelia.android.vi.device;

import dagger.internal.Factory;

public final class BleScannerFactory
    implements Factory<BleService.LocalBinder> {
  private final javax.inject.Provider<BleService> serviceProvider;

  public BleScannerFactory(javax.inject.Provider<BleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BleService.LocalBinder get() {
    return newInstance();
  }

  public BleService.LocalBinder newInstance() {
    // Each call yields a distinct binder; only the provider decides whether binders share one
    // BleService.
    return new BleService.LocalBinder(serviceProvider.get());
  }

  public static BleScannerFactory create(javax.inject.Provider<BleService> serviceProvider) {
    return new BleScannerFactory(serviceProvider);
  }
}
