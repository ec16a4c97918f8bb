/*
 * Dagger factory for CyclingValidator. It keeps a registry provider and a workout-controller
 * provider, and calls both on each build. The static create method wraps the providers without
 * resolving them.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CyclingValidatorFactory implements Factory<CyclingValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public CyclingValidatorFactory(Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CyclingValidator get() {
    return provideInstance();
  }

  public CyclingValidator provideInstance() {
    // The registry comes first in the constructor's argument order. Each get() yields a fresh
    // validator that registers itself again.
    return new CyclingValidator(registryProvider.get(), sessionProvider.get());
  }

  public static CyclingValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new CyclingValidatorFactory(registryProvider, sessionProvider);
  }
}
