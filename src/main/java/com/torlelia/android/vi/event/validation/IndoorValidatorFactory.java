/*
 * Dagger factory for IndoorValidator. It keeps a registry provider and a workout-controller
 * provider, and calls both inside provideInstance.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IndoorValidatorFactory implements Factory<IndoorValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public IndoorValidatorFactory(Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IndoorValidator get() {
    return provideInstance();
  }

  public IndoorValidator provideInstance() {
    // A fresh validator per call, each registered by its own constructor.
    return new IndoorValidator(registryProvider.get(), sessionProvider.get());
  }

  public static IndoorValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new IndoorValidatorFactory(registryProvider, sessionProvider);
  }
}
