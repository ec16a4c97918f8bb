/*
 * Dagger factory that builds a new FeedbackEmailer on every get() call. It resolves config,
 * preferences and the Bluetooth adapter at that moment, but passes the Realm provider through
 * unchanged so the emailer can open Realms later.
 */
package com.torlelia.android.vi.feedback;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.preferences.AppPreferences;

import io.realm.Realm;

import javax.inject.Provider;

public final class FeedbackEmailerFactory implements Factory<FeedbackEmailer> {
  private final Provider<ViConfig> configVersionsProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<Realm> realmProvider;

  public FeedbackEmailerFactory(
      Provider<ViConfig> configVersionsProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<Realm> realmProvider) {
    this.configVersionsProvider = configVersionsProvider;
    this.prefsProvider = prefsProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public FeedbackEmailer get() {
    return createInstance();
  }

  /**
   * Nothing is cached, so each call returns a fresh emailer; the Bluetooth provider's value is
   * passed without a null check, and the emailer handles null.
   */
  public FeedbackEmailer createInstance() {
    return new FeedbackEmailer(
        configVersionsProvider.get(),
        prefsProvider.get(),
        bluetoothAdapterProvider.get(),
        realmProvider);
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static FeedbackEmailerFactory create(
      Provider<ViConfig> configVersionsProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<Realm> realmProvider) {
    return new FeedbackEmailerFactory(
        configVersionsProvider, prefsProvider, bluetoothAdapterProvider, realmProvider);
  }
}
