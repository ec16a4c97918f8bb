/*
 * Supplies BleService.AclReceiver instances through Dagger's Factory interface. get() and
 * newInstance() follow the same path: ask the injected provider for a BleService and wrap it in a
 * new receiver.
 */
package com.torlelia.android.vi.device;

import dagger.internal.Factory;

public final class BleConnectionFactory
    implements Factory<BleService.AclReceiver> {
  private final javax.inject.Provider<BleService> serviceProvider;

  public BleConnectionFactory(javax.inject.Provider<BleService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BleService.AclReceiver get() {
    return newInstance();
  }

  public BleService.AclReceiver newInstance() {
    // A new receiver is built on every call, and none is cached here; whether the BleService is
    // shared depends on the provider.
    return new BleService.AclReceiver(serviceProvider.get());
  }

  public static BleConnectionFactory create(javax.inject.Provider<BleService> serviceProvider) {
    return new BleConnectionFactory(serviceProvider);
  }
}
