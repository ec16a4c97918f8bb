/*
 * Produces a ServiceTask from a Handler, a SafeEventBus and a SubscriptionManager by passing them
 * to ServiceModule.provideDevice. The constructor and create() only keep references. Each get()
 * resolves the three providers again, in argument order, and calls the module again, caching
 * nothing. The static proxy holds the single call into the module and its null check.
 */
package com.torlelia.android.vi.di2;

import android.os.Handler;

import com.torlelia.android.vi.billing.SubscriptionManager;
import com.torlelia.android.vi.di2.UserService.ServiceModule;
import com.torlelia.android.vi.util.SafeEventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerDeviceFactory implements Factory<ServiceTask> {
  private final ServiceModule module;

  private final Provider<Handler> handlerProvider;

  /**
   * Supplies the SafeEventBus that provideDevice receives as its second argument.
   */
  private final Provider<SafeEventBus> connectionProvider;

  /**
   * Supplies the SubscriptionManager that provideDevice receives as its third argument.
   */
  private final Provider<SubscriptionManager> deviceConnectorProvider;

  public HandlerDeviceFactory(
      ServiceModule module,
      Provider<Handler> handlerProvider,
      Provider<SafeEventBus> connectionProvider,
      Provider<SubscriptionManager> deviceConnectorProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.connectionProvider = connectionProvider;
    this.deviceConnectorProvider = deviceConnectorProvider;
  }

  @Override
  public ServiceTask get() {
    return proxyProvideDevice(module, handlerProvider.get(), connectionProvider.get(),
        deviceConnectorProvider.get());
  }

  public static HandlerDeviceFactory create(
      ServiceModule module,
      Provider<Handler> handlerProvider,
      Provider<SafeEventBus> connectionProvider,
      Provider<SubscriptionManager> deviceConnectorProvider) {
    return new HandlerDeviceFactory(
        module,
        handlerProvider,
        connectionProvider,
        deviceConnectorProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideDevice(Handler, SafeEventBus,
   * SubscriptionManager)}.
   */
  public static ServiceTask proxyProvideDevice(
      ServiceModule instance,
      Handler handler,
      SafeEventBus connectionState,
      SubscriptionManager deviceConnector) {
    // A null return from provideDevice throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideDevice(handler, connectionState, deviceConnector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
