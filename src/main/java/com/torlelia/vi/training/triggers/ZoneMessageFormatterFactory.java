package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import javax.a.a_2;
import b.a.c_2;

/**
 * Holds no instance; every get() builds a new ZoneMessageFormatter from values read from both
 * providers at that moment.
 */
public final class ZoneMessageFormatterFactory implements c_2<ZoneMessageFormatter> {
  private final a_2<WorkoutStore> stateProvider;

  private final a_2<Logger> loggerProvider;

  public ZoneMessageFormatterFactory(
      a_2<WorkoutStore> stateProvider, a_2<Logger> loggerProvider) {
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ZoneMessageFormatter get() {
    return new ZoneMessageFormatter(stateProvider.get(), loggerProvider.get());
  }

  public static ZoneMessageFormatterFactory create(
      a_2<WorkoutStore> stateProvider, a_2<Logger> loggerProvider) {
    return new ZoneMessageFormatterFactory(stateProvider, loggerProvider);
  }
}
