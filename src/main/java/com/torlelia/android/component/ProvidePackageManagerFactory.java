/*
 * Supplies a PackageManager by handing a Context from its provider to
 * SystemServices.getPackageManager. The factory holds its two dependencies and nothing else, so
 * each get() repeats the lookup.
 */
package com.torlelia.android.component;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final SystemServices systemServices;

  private final Provider<Context> contextProvider;

  public ProvidePackageManagerFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // Evaluates contextProvider.get() first; if that throws, getPackageManager is never called.
    return providePackageManager(systemServices, contextProvider.get());
  }

  public static ProvidePackageManagerFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvidePackageManagerFactory(systemServices, contextProvider);
  }

  /**
   * Rejects a null PackageManager with NullPointerException and the fixed message.
   */
  public static PackageManager providePackageManager(SystemServices instance, Context context) {
    return Preconditions.checkNotNull(instance.getPackageManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
