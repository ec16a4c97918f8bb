/*
 * Provides a BleService to Dagger by converting the Android Service from the injected provider
 * with the module's toBleService. get() and createService() take the same route. The static
 * provideService lets the same conversion run with an explicit module and service.
 */
package com.torlelia.android.vi.device;

import android.app.Service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BleServiceFactory
    implements Factory<BleService> {
  private final BleService.ServiceModule module;

  private final javax.inject.Provider<Service> serviceProvider;

  public BleServiceFactory(BleService.ServiceModule module,
      javax.inject.Provider<Service> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BleService get() {
    return createService();
  }

  public BleService createService() {
    // The Service is fetched from the provider on every call, so each get() runs toBleService
    // again.
    return provideService(module, serviceProvider.get());
  }

  public static BleServiceFactory create(BleService.ServiceModule module,
      javax.inject.Provider<Service> serviceProvider) {
    return new BleServiceFactory(module, serviceProvider);
  }

  public static BleService provideService(BleService.ServiceModule instance, Service service) {
    // If toBleService returns null, checkNotNull throws with this message rather than handing null
    // to the injector.
    return Preconditions.checkNotNull(instance.toBleService(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
