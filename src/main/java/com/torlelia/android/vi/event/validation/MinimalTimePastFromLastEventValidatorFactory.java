/*
 * Dagger factory for MinimalTimePastFromLastEventValidator. It holds one registry provider and
 * resolves it per build.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinimalTimePastFromLastEventValidatorFactory implements Factory<MinimalTimePastFromLastEventValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public MinimalTimePastFromLastEventValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public MinimalTimePastFromLastEventValidator get() {
    return provideInstance();
  }

  public MinimalTimePastFromLastEventValidator provideInstance() {
    // Each call constructs a validator that adds itself to the registry.
    return new MinimalTimePastFromLastEventValidator(registryProvider.get());
  }

  public static MinimalTimePastFromLastEventValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new MinimalTimePastFromLastEventValidatorFactory(registryProvider);
  }
}
