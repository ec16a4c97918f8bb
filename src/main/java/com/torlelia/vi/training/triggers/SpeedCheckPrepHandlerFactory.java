package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

/**
 * Creates SpeedCheckPrepHandler instances. Each handler registers itself with the registry in its
 * constructor, so every get() call adds a registration.
 */
public final class SpeedCheckPrepHandlerFactory implements c_2<SpeedCheckPrepHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<ZoneMessageFormatter> speedZoneProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  private final a_2<Logger> loggerProvider;

  public SpeedCheckPrepHandlerFactory(
      a_2<RouteRegistry> eventBusProvider,
      a_2<ZoneMessageFormatter> speedZoneProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.speedZoneProvider = speedZoneProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpeedCheckPrepHandler get() {
    // speedZoneProvider is passed through without calling get(), so the handler resolves a
    // formatter per route. The other three fields are resolved on every call here.
    return new SpeedCheckPrepHandler(
        eventBusProvider.get(),
        speedZoneProvider,
        sinkProvider.get(),
        loggerProvider.get());
  }

  public static SpeedCheckPrepHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<ZoneMessageFormatter> speedZoneProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    return new SpeedCheckPrepHandlerFactory(
        eventBusProvider, speedZoneProvider, sinkProvider, loggerProvider);
  }
}
