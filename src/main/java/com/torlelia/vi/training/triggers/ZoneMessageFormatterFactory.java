/*
 * Dagger-style factory for ZoneMessageFormatter. Each get call resolves the workout store and
 * logger providers again and returns a new formatter built from whatever they currently supply.
 */
package com.torlelia.vi.training.triggers;

import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ZoneMessageFormatterFactory implements Factory<ZoneMessageFormatter> {
  private final Provider<WorkoutStore> stateProvider;

  private final Provider<Logger> loggerProvider;

  public ZoneMessageFormatterFactory(
      Provider<WorkoutStore> stateProvider, Provider<Logger> loggerProvider) {
    this.stateProvider = stateProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ZoneMessageFormatter get() {
    return new ZoneMessageFormatter(stateProvider.get(), loggerProvider.get());
  }

  public static ZoneMessageFormatterFactory create(
      Provider<WorkoutStore> stateProvider, Provider<Logger> loggerProvider) {
    // Creating the factory resolves neither provider.
    return new ZoneMessageFormatterFactory(stateProvider, loggerProvider);
  }
}
