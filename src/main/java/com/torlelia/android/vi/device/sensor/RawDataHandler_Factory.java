/*
 * Dagger factory that builds a RawDataHandler from six providers. Each get call constructs a new
 * handler and resolves five of the providers at that moment. It passes the Realm provider itself,
 * so the handler can obtain Realm instances later instead of receiving one fixed instance.
 */
package com.torlelia.android.vi.device.sensor;

import android.content.Context;

import com.torlelia.android.vi.device.BleDeviceManager;
import com.torlelia.android.vi.preferences.AppPreferences;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RawDataHandler_Factory implements Factory<RawDataHandler> {
  private final Provider<BleDeviceManager> bleDeviceManagerProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the EventBus that get passes as the handler's fourth constructor argument.
   */
  private final Provider<com.google.common.eventbus.EventBus> clockProvider;
  private final Provider<NamedExecutorFactory> namedExecutorFactoryProvider;
  private final Provider<io.realm.Realm> realmProvider;

  @Override
  public RawDataHandler get() {
    // Nothing is cached in this factory, so every call returns a distinct RawDataHandler built
    // from freshly requested provider values.
    return new RawDataHandler(bleDeviceManagerProvider.get(), appPreferencesProvider.get(), contextProvider.get(), clockProvider.get(), namedExecutorFactoryProvider.get(), realmProvider);
  }

  public RawDataHandler_Factory(Provider<BleDeviceManager> bleDeviceManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider, Provider<com.google.common.eventbus.EventBus> clockProvider, Provider<NamedExecutorFactory> namedExecutorFactoryProvider, Provider<io.realm.Realm> realmProvider) {
    this.bleDeviceManagerProvider = bleDeviceManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.namedExecutorFactoryProvider = namedExecutorFactoryProvider;
    this.realmProvider = realmProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static RawDataHandler_Factory create(Provider<BleDeviceManager> bleDeviceManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<Context> contextProvider, Provider<com.google.common.eventbus.EventBus> clockProvider, Provider<NamedExecutorFactory> namedExecutorFactoryProvider, Provider<io.realm.Realm> realmProvider) {
    return new RawDataHandler_Factory(bleDeviceManagerProvider, appPreferencesProvider, contextProvider, clockProvider, namedExecutorFactoryProvider, realmProvider);
  }
}
