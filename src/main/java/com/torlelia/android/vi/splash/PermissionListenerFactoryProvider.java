/*
 * Supplies a new PermissionListenerFactory on every get(), while create() always returns the one
 * shared provider instance, which holds no state.
 */
package com.torlelia.android.vi.splash;

import dagger.internal.Factory;

public final class PermissionListenerFactoryProvider implements Factory<PermissionListenerFactory> {
  private static final PermissionListenerFactoryProvider INSTANCE = new PermissionListenerFactoryProvider();

  @Override
  public PermissionListenerFactory get() {
    return new PermissionListenerFactory();
  }

  public static PermissionListenerFactoryProvider create() {
    return INSTANCE;
  }
}
