/*
 * Dagger-style factory for SpeedTargetHandler. get() resolves the registry, event bus and logger
 * but passes the ZoneMessageFormatter provider through unresolved, so the handler fetches a
 * formatter for each route.
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class SpeedTargetHandlerFactory implements Factory<SpeedTargetHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  /**
   * Held as is and shared by every handler this factory builds.
   */
  private final Provider<ZoneMessageFormatter> speedZoneProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  private final Provider<Logger> loggerProvider;

  public SpeedTargetHandlerFactory(
      Provider<RouteRegistry> eventBusProvider,
      Provider<ZoneMessageFormatter> speedZoneProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.speedZoneProvider = speedZoneProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpeedTargetHandler get() {
    // Each call builds a new handler, whose constructor registers it for all five speed routes.
    return new SpeedTargetHandler(
        eventBusProvider.get(),
        speedZoneProvider,
        sinkProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameter order.
   */
  public static SpeedTargetHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<ZoneMessageFormatter> speedZoneProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    return new SpeedTargetHandlerFactory(
        eventBusProvider, speedZoneProvider, sinkProvider, loggerProvider);
  }
}
