/*
 * Supplies a Looper from SystemServices.getMainLooper, asked again on each get().
 */
package com.torlelia.android.component;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLooperFactory implements Factory<Looper> {
  private final SystemServices systemServices;

  public ProvideLooperFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public Looper get() {
    return provideLooper(systemServices);
  }

  public static ProvideLooperFactory create(SystemServices systemServices) {
    return new ProvideLooperFactory(systemServices);
  }

  /**
   * Null from getMainLooper is turned into a NullPointerException carrying the fixed message, so
   * consumers can pass the result straight into code that requires a Looper.
   */
  public static Looper provideLooper(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getMainLooper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
