/*
 * Supplies ConnectionHelperFactory to the dependency graph as a Dagger Factory, holding the three
 * providers and handing them on unchanged.
 */
package com.torlelia.android.vi.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionHelperFactory_Factory implements Factory<ConnectionHelperFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  public ConnectionHelperFactory_Factory(
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Builds a new ConnectionHelperFactory on every call; it passes providers rather than values, so
   * nothing is resolved until that factory's create runs, and a null provider only fails in its
   * constructor.
   */
  @Override
  public ConnectionHelperFactory get() {
    return new ConnectionHelperFactory(contextProvider, handlerProvider, adapterProvider);
  }

  /**
   * Static shorthand for the constructor, with no checks of its own.
   */
  public static ConnectionHelperFactory_Factory create(
      Provider<Context> contextProvider,
      Provider<Handler> handlerProvider,
      Provider<BluetoothAdapter> adapterProvider) {
    return new ConnectionHelperFactory_Factory(contextProvider, handlerProvider, adapterProvider);
  }
}
