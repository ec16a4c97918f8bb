/*
 * Dagger-style factory for StepRateResultHandler. It stores five providers and, on get(), resolves
 * each one and passes the values positionally to the handler's constructor.
 */
package com.torlelia.vi.training.triggers;

import dagger.internal.Factory;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.inject.Provider;

public final class StepRateResultHandlerFactory implements Factory<StepRateResultHandler> {
  private final Provider<RouteRegistry> eventBusProvider;

  private final Provider<WorkoutStore> stateProvider;

  /**
   * Supplies the configuration whose target cadence the handler compares against -1.
   */
  private final Provider<StepRateCoachingModule> cadenceConfigProvider;

  private final Provider<com.google.common.eventbus.EventBus> sinkProvider;

  private final Provider<Logger> loggerProvider;

  public StepRateResultHandlerFactory(
      Provider<RouteRegistry> eventBusProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<StepRateCoachingModule> cadenceConfigProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stateProvider = stateProvider;
    this.cadenceConfigProvider = cadenceConfigProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StepRateResultHandler get() {
    // Every call builds a new handler. Its constructor both subscribes it to the event bus and
    // registers it for the step-rate route, so repeated calls repeat both registrations.
    return new StepRateResultHandler(
        eventBusProvider.get(),
        stateProvider.get(),
        cadenceConfigProvider.get(),
        sinkProvider.get(),
        loggerProvider.get());
  }

  /**
   * Static counterpart of the constructor; its parameter order must stay aligned with get().
   */
  public static StepRateResultHandlerFactory create(
      Provider<RouteRegistry> eventBusProvider,
      Provider<WorkoutStore> stateProvider,
      Provider<StepRateCoachingModule> cadenceConfigProvider,
      Provider<com.google.common.eventbus.EventBus> sinkProvider,
      Provider<Logger> loggerProvider) {
    return new StepRateResultHandlerFactory(
        eventBusProvider,
        stateProvider,
        cadenceConfigProvider,
        sinkProvider,
        loggerProvider);
  }
}
