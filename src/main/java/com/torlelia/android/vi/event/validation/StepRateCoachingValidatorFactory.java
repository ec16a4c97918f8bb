/*
 * Dagger factory for StepRateCoachingValidator. It keeps providers for the registry and the
 * workout controller, and resolves them only inside provideInstance. The static create method
 * wraps the providers without resolving them.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepRateCoachingValidatorFactory implements Factory<StepRateCoachingValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public StepRateCoachingValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public StepRateCoachingValidator get() {
    return provideInstance();
  }

  public StepRateCoachingValidator provideInstance() {
    // Every call builds a new validator that registers itself with the registry.
    return new StepRateCoachingValidator(registryProvider.get(), sessionProvider.get());
  }

  public static StepRateCoachingValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new StepRateCoachingValidatorFactory(registryProvider, sessionProvider);
  }
}
