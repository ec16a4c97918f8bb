/*
 * Exposes SystemServices.getConnectivityManager as a ConnectivityManager binding; the factory
 * stores only SystemServices and queries it again on every get().
 */
package com.torlelia.android.component;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final SystemServices systemServices;

  public ProvideConnectivityManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(systemServices);
  }

  public static ProvideConnectivityManagerFactory create(SystemServices systemServices) {
    return new ProvideConnectivityManagerFactory(systemServices);
  }

  /**
   * Delegates straight to getConnectivityManager and throws NullPointerException with the fixed
   * message if it returns null, so a missing service fails when it is provided instead of at first
   * use.
   */
  public static ConnectivityManager provideConnectivityManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getConnectivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
