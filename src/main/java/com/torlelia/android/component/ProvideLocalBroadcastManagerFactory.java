/*
 * Wraps SystemServices in a Dagger Factory so the LocalBroadcastManager can be obtained either
 * through get() or through the static provide method.
 */
package com.torlelia.android.component;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the LocalBroadcastManager binding from getLocalBroadcastManager. No inputs besides SystemServices are
 * involved.
 */
public final class ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  /**
   * The only state; it is set once in the constructor and read on every get().
   */
  private final SystemServices systemServices;

  public ProvideLocalBroadcastManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(systemServices);
  }

  public static ProvideLocalBroadcastManagerFactory create(SystemServices systemServices) {
    return new ProvideLocalBroadcastManagerFactory(systemServices);
  }

  /**
   * Throws NullPointerException with the fixed message when getLocalBroadcastManager returns null,
   * rather than handing null on.
   */
  public static LocalBroadcastManager provideLocalBroadcastManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getLocalBroadcastManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
