/*
 * Dagger factory whose shared static instance hands out a new, empty RouteRegistry on every get()
 * call.
 */
package com.torlelia.vi.training.routing;

import dagger.internal.Factory;

public final class RouteRegistryProvider
    implements Factory<RouteRegistry> {
  private static final RouteRegistryProvider instance = new RouteRegistryProvider();

  @Override
  public RouteRegistry get() {
    return new RouteRegistry();
  }

  public static RouteRegistryProvider getInstance() {
    return instance;
  }
}
