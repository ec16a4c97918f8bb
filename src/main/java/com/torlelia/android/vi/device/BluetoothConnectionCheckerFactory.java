/*
 * Builds a BluetoothConnectionChecker from an Activity and a ConnectionHelperFactory, both pulled
 * from providers on every get(). Each call therefore yields a new checker tied to whatever
 * activity the provider returns at that moment.
 */
package com.torlelia.android.vi.device;

import android.app.Activity;

import dagger.internal.Factory;

public final class BluetoothConnectionCheckerFactory
    implements Factory<BluetoothConnectionChecker> {
  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<ConnectionHelperFactory> helperProvider;

  public BluetoothConnectionCheckerFactory(javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<ConnectionHelperFactory> helperProvider) {
    this.activityProvider = activityProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BluetoothConnectionChecker get() {
    return newPresenter();
  }

  public BluetoothConnectionChecker newPresenter() {
    // Both providers are queried on every call, activity first, and neither result is kept by the
    // factory.
    return new BluetoothConnectionChecker(activityProvider.get(), helperProvider.get());
  }

  /**
   * Only stores the two providers; nothing is fetched until get() or newPresenter() runs.
   */
  public static BluetoothConnectionCheckerFactory create(
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<ConnectionHelperFactory> helperProvider) {
    return new BluetoothConnectionCheckerFactory(activityProvider, helperProvider);
  }
}
