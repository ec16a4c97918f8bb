package com.torlelia.android.component;

import androidx.e.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the a_2 binding from getLocalBroadcastManager. No inputs besides SystemServices are
 * involved.
 */
public final class ProvideLocalBroadcastManagerFactory implements Factory<a_2> {
  private final SystemServices systemServices;

  public ProvideLocalBroadcastManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public a_2 get() {
    return provideLocalBroadcastManager(systemServices);
  }

  public static ProvideLocalBroadcastManagerFactory create(SystemServices systemServices) {
    return new ProvideLocalBroadcastManagerFactory(systemServices);
  }

  /**
   * A null result is turned into NullPointerException here.
   */
  public static a_2 provideLocalBroadcastManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
