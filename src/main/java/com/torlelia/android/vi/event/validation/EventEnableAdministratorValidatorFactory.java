/*
 * Dagger factory producing EventEnableAdministratorValidator objects from a registry provider. The
 * registry is looked up at build time, and create only stores the provider.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventEnableAdministratorValidatorFactory implements Factory<EventEnableAdministratorValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public EventEnableAdministratorValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public EventEnableAdministratorValidator get() {
    return provideInstance();
  }

  public EventEnableAdministratorValidator provideInstance() {
    // A new validator is made per call, and each one registers itself, so repeated get() calls
    // register several instances.
    return new EventEnableAdministratorValidator(registryProvider.get());
  }

  public static EventEnableAdministratorValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new EventEnableAdministratorValidatorFactory(registryProvider);
  }
}
