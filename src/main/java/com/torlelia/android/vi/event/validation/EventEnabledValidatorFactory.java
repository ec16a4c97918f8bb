/*
 * Dagger factory for EventEnabledValidator. It stores a registry provider and resolves it each
 * time an instance is built.
 */
package com.torlelia.android.vi.event.validation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventEnabledValidatorFactory implements Factory<EventEnabledValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  public EventEnabledValidatorFactory(Provider<EventValidator.ValidatorRegistry> registryProvider) {
    this.registryProvider = registryProvider;
  }

  @Override
  public EventEnabledValidator get() {
    return provideInstance();
  }

  public EventEnabledValidator provideInstance() {
    // Each invocation creates and, through the constructor, registers another validator instance.
    return new EventEnabledValidator(registryProvider.get());
  }

  public static EventEnabledValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider) {
    return new EventEnabledValidatorFactory(registryProvider);
  }
}
