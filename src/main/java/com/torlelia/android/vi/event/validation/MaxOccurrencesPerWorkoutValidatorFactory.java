/*
 * Dagger factory for MaxOccurrencesPerWorkoutValidator. Its single registry provider is resolved
 * when an instance is built.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxOccurrencesPerWorkoutValidatorFactory implements Factory<MaxOccurrencesPerWorkoutValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public MaxOccurrencesPerWorkoutValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public MaxOccurrencesPerWorkoutValidator get() {
    return provideInstance();
  }

  public MaxOccurrencesPerWorkoutValidator provideInstance() {
    // Produces a new, self-registering validator on every call.
    return new MaxOccurrencesPerWorkoutValidator(registryProvider.get());
  }

  public static MaxOccurrencesPerWorkoutValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new MaxOccurrencesPerWorkoutValidatorFactory(registryProvider);
  }
}
