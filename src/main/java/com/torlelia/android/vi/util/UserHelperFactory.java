/*
 * The factory itself is a shared singleton with no dependencies, but each get() returns a newly
 * constructed UserHelper.
 */
package com.torlelia.android.vi.util;

import dagger.internal.Factory;

public final class UserHelperFactory implements Factory<UserHelper> {
  private static final UserHelperFactory INSTANCE = new UserHelperFactory();

  @Override
  public UserHelper get() {
    return new UserHelper();
  }

  public static UserHelperFactory getInstance() {
    return INSTANCE;
  }
}
