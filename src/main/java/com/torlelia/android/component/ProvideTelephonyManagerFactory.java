/*
 * Exposes SystemServices.getTelephonyManager as a TelephonyManager binding, holding only
 * SystemServices and calling it again on each get().
 */
package com.torlelia.android.component;

import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final SystemServices systemServices;

  public ProvideTelephonyManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(systemServices);
  }

  public static ProvideTelephonyManagerFactory create(SystemServices systemServices) {
    return new ProvideTelephonyManagerFactory(systemServices);
  }

  /**
   * A null TelephonyManager is never returned; Preconditions throws NullPointerException with the
   * fixed message instead.
   */
  public static TelephonyManager provideTelephonyManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getTelephonyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
