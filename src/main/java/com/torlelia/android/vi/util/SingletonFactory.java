/*
 * Dagger factory for ReferralHelper: create() returns one shared factory, but each get() or
 * provide() call builds a new ReferralHelper.
 */
package com.torlelia.android.vi.util;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<ReferralHelper> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  @Override
  public ReferralHelper get() {
    return provide();
  }

  public ReferralHelper provide() {
    return new ReferralHelper();
  }

  public static SingletonFactory create() {
    return INSTANCE;
  }

}
