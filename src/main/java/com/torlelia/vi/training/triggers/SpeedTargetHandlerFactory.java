package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

/**
 * Creates SpeedTargetHandler instances. Each handler registers for five routes in its constructor,
 * so every get() call repeats those registrations.
 */
public final class SpeedTargetHandlerFactory implements c_2<SpeedTargetHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<ZoneMessageFormatter> speedZoneProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  private final a_2<Logger> loggerProvider;

  public SpeedTargetHandlerFactory(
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
  public SpeedTargetHandler get() {
    // speedZoneProvider is passed without calling get(), so a formatter is resolved per route
    // inside the handler.
    return new SpeedTargetHandler(
        eventBusProvider.get(),
        speedZoneProvider,
        sinkProvider.get(),
        loggerProvider.get());
  }

  public static SpeedTargetHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<ZoneMessageFormatter> speedZoneProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    return new SpeedTargetHandlerFactory(
        eventBusProvider, speedZoneProvider, sinkProvider, loggerProvider);
  }
}
