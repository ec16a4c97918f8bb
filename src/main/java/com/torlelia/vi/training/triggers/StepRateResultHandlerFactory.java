package com.torlelia.vi.training.triggers;

import b.a.c_2;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.coaching.StepRateCoachingModule;
import com.torlelia.vi.training.routing.RouteRegistry;

import javax.a.a_2;

public final class StepRateResultHandlerFactory implements c_2<StepRateResultHandler> {
  private final a_2<RouteRegistry> eventBusProvider;

  private final a_2<WorkoutStore> stateProvider;

  private final a_2<StepRateCoachingModule> cadenceConfigProvider;

  private final a_2<com.google.common.a.d> sinkProvider;

  private final a_2<Logger> loggerProvider;

  public StepRateResultHandlerFactory(
      a_2<RouteRegistry> eventBusProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<StepRateCoachingModule> cadenceConfigProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stateProvider = stateProvider;
    this.cadenceConfigProvider = cadenceConfigProvider;
    this.sinkProvider = sinkProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StepRateResultHandler get() {
    return new StepRateResultHandler(
        eventBusProvider.get(),
        stateProvider.get(),
        cadenceConfigProvider.get(),
        sinkProvider.get(),
        loggerProvider.get());
  }

  public static StepRateResultHandlerFactory create(
      a_2<RouteRegistry> eventBusProvider,
      a_2<WorkoutStore> stateProvider,
      a_2<StepRateCoachingModule> cadenceConfigProvider,
      a_2<com.google.common.a.d> sinkProvider,
      a_2<Logger> loggerProvider) {
    return new StepRateResultHandlerFactory(
        eventBusProvider,
        stateProvider,
        cadenceConfigProvider,
        sinkProvider,
        loggerProvider);
  }
}
