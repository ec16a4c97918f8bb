/*
 * Dagger-style factory for SpeedCheckPrepHandler that stores four providers. get() resolves the
 * registry, event bus and logger. It passes the ZoneMessageFormatter provider itself, so the
 * handler can fetch a formatter each time it handles a route.
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class SpeedCheckPrepHandlerFactory implements Factory<SpeedCheckPrepHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  /**
   * Never resolved here; it is passed unchanged to every handler this factory builds.
   */
  private final Provider<ZoneMessageFormatter> speedZoneProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  private final Provider<Logger> loggerProvider;

  public SpeedCheckPrepHandlerFactory(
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
  public SpeedCheckPrepHandler get() {
    // Each call builds a new handler, which registers itself for "T_checkSpeed_prepFor" in its
    // constructor.
    return new SpeedCheckPrepHandler(
        eventBusProvider.get(),
        speedZoneProvider,
        sinkProvider.get(),
        loggerProvider.get());
  }

  public static SpeedCheckPrepHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<ZoneMessageFormatter> speedZoneProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    return new SpeedCheckPrepHandlerFactory(
        eventBusProvider, speedZoneProvider, sinkProvider, loggerProvider);
  }
}
