/*
 * Dagger factory that builds CalibrationFlagValidator instances. It holds only a registry provider
 * and asks that provider for the registry each time it builds an instance, not when the factory is
 * created.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalibrationFlagValidatorFactory implements Factory<CalibrationFlagValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public CalibrationFlagValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public CalibrationFlagValidator get() {
    return provideInstance();
  }

  public CalibrationFlagValidator provideInstance() {
    // Each call constructs a new validator, and the constructor registers it, so every get() adds
    // one more instance to the registry.
    return new CalibrationFlagValidator(registryProvider.get());
  }

  public static CalibrationFlagValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new CalibrationFlagValidatorFactory(registryProvider);
  }
}
