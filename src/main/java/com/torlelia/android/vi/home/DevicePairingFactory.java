/*
 * Dagger factory that creates an EarphonePermissionHandler from a LocationPermissionHelper, a
 * BluetoothConnectionChecker and a Guava EventBus. The constructor and create store the three
 * providers as given, and get resolves each one again on every call.
 */
package com.torlelia.android.vi.home;

import dagger.internal.Factory;

import com.torlelia.android.vi.device.BluetoothConnectionChecker;
import com.torlelia.android.vi.location.LocationPermissionHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevicePairingFactory implements Factory<EarphonePermissionHandler> {
  private final Provider<LocationPermissionHelper> sessionProvider;

  private final Provider<BluetoothConnectionChecker> deviceProvider;

  private final Provider<com.google.common.eventbus.EventBus> cacheProvider;

  public DevicePairingFactory(Provider<LocationPermissionHelper> sessionProvider,
      Provider<BluetoothConnectionChecker> deviceProvider,
      Provider<com.google.common.eventbus.EventBus> cacheProvider) {
    this.sessionProvider = sessionProvider;
    this.deviceProvider = deviceProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EarphonePermissionHandler get() {
    // Argument order matches the constructor parameters: session, device, then cache provider.
    // Because the three types differ, a reordering on either side would fail to compile.
    return new EarphonePermissionHandler(sessionProvider.get(), deviceProvider.get(), cacheProvider.get());
  }

  public static DevicePairingFactory create(Provider<LocationPermissionHelper> sessionProvider,
      Provider<BluetoothConnectionChecker> deviceProvider,
      Provider<com.google.common.eventbus.EventBus> cacheProvider) {
    // Static entry point that only wraps the providers; it adds no caching, so a caller that wants
    // one shared factory must keep the returned object.
    return new DevicePairingFactory(sessionProvider, deviceProvider, cacheProvider);
  }
}
