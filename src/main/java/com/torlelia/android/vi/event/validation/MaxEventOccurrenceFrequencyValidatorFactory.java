/*
 * Dagger factory that builds MaxEventOccurrenceFrequencyValidator instances. It takes a registry
 * provider and a workout-controller provider, and resolves both each time provideInstance runs.
 * The static create method constructs the factory without touching either provider, so dependency
 * lookup is deferred until an instance is actually requested.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxEventOccurrenceFrequencyValidatorFactory implements Factory<MaxEventOccurrenceFrequencyValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public MaxEventOccurrenceFrequencyValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MaxEventOccurrenceFrequencyValidator get() {
    return provideInstance();
  }

  public MaxEventOccurrenceFrequencyValidator provideInstance() {
    // Each call creates a new validator whose constructor registers it.
    return new MaxEventOccurrenceFrequencyValidator(registryProvider.get(), sessionProvider.get());
  }

  public static MaxEventOccurrenceFrequencyValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new MaxEventOccurrenceFrequencyValidatorFactory(registryProvider, sessionProvider);
  }
}
