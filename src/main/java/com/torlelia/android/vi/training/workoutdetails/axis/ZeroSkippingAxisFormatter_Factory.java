/*
 * Dagger factory for ZeroSkippingAxisFormatter, which takes no dependencies. One shared factory
 * instance serves all callers, while each get still returns a new formatter.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

import dagger.internal.Factory;

public final class ZeroSkippingAxisFormatter_Factory implements Factory<ZeroSkippingAxisFormatter> {
  private static final ZeroSkippingAxisFormatter_Factory INSTANCE = new ZeroSkippingAxisFormatter_Factory();

  @Override
  public ZeroSkippingAxisFormatter get() {
    return newInstance();
  }

  public static ZeroSkippingAxisFormatter_Factory getInstance() {
    return INSTANCE;
  }

  public ZeroSkippingAxisFormatter newInstance() {
    return new ZeroSkippingAxisFormatter();
  }
}
