package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

/**
 * Creates OptinHandler instances. Each get() resolves both fields, and the new handler registers
 * for "T_CURRENT_EVENT_OPTIN" in its constructor.
 */
public final class OptinHandlerFactory implements c_2<OptinHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  public OptinHandlerFactory(
      a_2<RouteRegistry> eventBusProvider, a_2<com.google.common.a.d> sinkProvider) {
    this.eventBusProvider = eventBusProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public OptinHandler get() {
    return new OptinHandler(eventBusProvider.get(), sinkProvider.get());
  }

  public static OptinHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider, a_2<com.google.common.a.d> sinkProvider) {
    return new OptinHandlerFactory(eventBusProvider, sinkProvider);
  }
}
