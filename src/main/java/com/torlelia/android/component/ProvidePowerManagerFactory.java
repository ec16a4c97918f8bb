/*
 * Supplies a PowerManager by passing a Context from its provider to
 * SystemServices.getPowerManager. No result is cached, so the lookup is repeated on every get().
 */
package com.torlelia.android.component;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final SystemServices systemServices;

  /**
   * Dereferenced on each get(); the Context it yields is passed unchanged to getPowerManager.
   */
  private final Provider<Context> contextProvider;

  public ProvidePowerManagerFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return providePowerManager(systemServices, contextProvider.get());
  }

  public static ProvidePowerManagerFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvidePowerManagerFactory(systemServices, contextProvider);
  }

  /**
   * Throws NullPointerException with the fixed message when getPowerManager returns null.
   */
  public static PowerManager providePowerManager(SystemServices instance, Context context) {
    return Preconditions.checkNotNull(instance.getPowerManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
