/*
 * Dagger factory for HillCoachingValidator. It holds providers for the registry and the workout
 * controller, and resolves both only when an instance is built. The static create method just
 * wraps the providers.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HillCoachingValidatorFactory implements Factory<HillCoachingValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public HillCoachingValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public HillCoachingValidator get() {
    return provideInstance();
  }

  public HillCoachingValidator provideInstance() {
    // Every call returns a new validator that registers itself, so callers wanting a single
    // registration must call get() once.
    return new HillCoachingValidator(registryProvider.get(), sessionProvider.get());
  }

  public static HillCoachingValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new HillCoachingValidatorFactory(registryProvider, sessionProvider);
  }
}
