/*
 * Dagger factory that creates a new TrainingEventValidator on each get call from the bus and
 * logger providers. Each instance registers itself on the bus in its constructor, so every call
 * adds a separate subscriber.
 */
package com.torlelia.vi.training.events.validation;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TrainingEventValidatorFactory implements Factory<TrainingEventValidator> {
  private final Provider<EventBus> busProvider;

  private final Provider<Logger> loggerProvider;

  public TrainingEventValidatorFactory(
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    this.busProvider = busProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public TrainingEventValidator get() {
    return new TrainingEventValidator(busProvider.get(), loggerProvider.get());
  }

  /**
   * Only stores the providers; they are resolved when get is called.
   */
  public static TrainingEventValidatorFactory create(
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    return new TrainingEventValidatorFactory(busProvider, loggerProvider);
  }
}
