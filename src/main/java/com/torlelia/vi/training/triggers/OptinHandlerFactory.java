/*
 * Dagger-style factory for OptinHandler that keeps a RouteRegistry provider and an EventBus
 * provider and resolves both on each get().
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class OptinHandlerFactory implements Factory<OptinHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  public OptinHandlerFactory(
      Provider<RouteRegistry> eventBusProvider, Provider<com.google.common.eventbus.EventBus> sinkProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public OptinHandler get() {
    // Each call builds a new handler, and that handler's constructor calls register on the
    // registry again.
    return new OptinHandler(eventBusProvider.get(), sinkProvider.get());
  }

  public static OptinHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider, Provider<com.google.common.eventbus.EventBus> sinkProvider) {
    return new OptinHandlerFactory(eventBusProvider, sinkProvider);
  }
}
