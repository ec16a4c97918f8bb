/*
 * Stateless Dagger factory kept as one shared instance; every get call still builds a new
 * HomeRouter with no arguments.
 */
package com.torlelia.android.vi.home;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RouterFactory implements Factory<HomeRouter> {
  private static final RouterFactory INSTANCE = new RouterFactory();

  @Override
  public HomeRouter get() {
    return new HomeRouter();
  }

  public static RouterFactory getInstance() {
    return INSTANCE;
  }
}
