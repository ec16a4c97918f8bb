/*
 * Dagger factory for MaxOccurrencesTotalValidator. It stores a registry provider and asks it for
 * the registry at build time.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaxOccurrencesTotalValidatorFactory implements Factory<MaxOccurrencesTotalValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public MaxOccurrencesTotalValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public MaxOccurrencesTotalValidator get() {
    return provideInstance();
  }

  public MaxOccurrencesTotalValidator provideInstance() {
    // Each get() builds one more validator, which registers itself.
    return new MaxOccurrencesTotalValidator(registryProvider.get());
  }

  public static MaxOccurrencesTotalValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new MaxOccurrencesTotalValidatorFactory(registryProvider);
  }
}
