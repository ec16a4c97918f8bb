/*
 * Builds a new BluetoothAsrController on each get() call, pulling every dependency from its
 * provider in constructor-argument order. No instance is cached, so each call yields a controller
 * that registers the headset state receiver on the context again.
 */
package com.torlelia.android.vi.asr2;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BluetoothAsrControllerFactory implements Factory<BluetoothAsrController> {
  private final Provider<Context> contextProvider;

  private final Provider<BluetoothAdapter> adapterProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<BluetoothAsrController.HeadsetStateReceiver> receiverProvider;

  private final Provider<IntentFilter> intentFilterProvider;

  public BluetoothAsrControllerFactory(
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<BluetoothAsrController.HeadsetStateReceiver> receiverProvider,
      Provider<IntentFilter> intentFilterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.receiverProvider = receiverProvider;
    this.intentFilterProvider = intentFilterProvider;
  }

  @Override
  public BluetoothAsrController get() {
    // Each call asks every provider again, so this factory shares a dependency between controllers
    // only when that provider returns the same instance.
    return new BluetoothAsrController(
        contextProvider.get(),
        adapterProvider.get(),
        audioManagerProvider.get(),
        receiverProvider.get(),
        intentFilterProvider.get());
  }

  /**
   * Static shortcut equivalent to calling the constructor with the same five providers.
   */
  public static BluetoothAsrControllerFactory create(
      Provider<Context> contextProvider,
      Provider<BluetoothAdapter> adapterProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<BluetoothAsrController.HeadsetStateReceiver> receiverProvider,
      Provider<IntentFilter> intentFilterProvider) {
    return new BluetoothAsrControllerFactory(
        contextProvider,
        adapterProvider,
        audioManagerProvider,
        receiverProvider,
        intentFilterProvider);
  }
}
