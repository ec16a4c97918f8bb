/*
 * Exposes SystemServices.getSharedPreferences as a SharedPreferences binding. No file name or mode
 * is passed here, so which preferences file is used is decided inside SystemServices.
 */
package com.torlelia.android.component;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final SystemServices systemServices;

  public ProvideSharedPreferencesFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(systemServices);
  }

  public static ProvideSharedPreferencesFactory create(SystemServices systemServices) {
    return new ProvideSharedPreferencesFactory(systemServices);
  }

  /**
   * Throws NullPointerException with the fixed message if getSharedPreferences returns null.
   */
  public static SharedPreferences provideSharedPreferences(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
