/*
 * Dagger factory for RelevantStageValidator. It stores a registry provider and a
 * workout-controller provider, and calls both each time it builds.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelevantStageValidatorFactory implements Factory<RelevantStageValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public RelevantStageValidatorFactory(Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RelevantStageValidator get() {
    return provideInstance();
  }

  public RelevantStageValidator provideInstance() {
    // Returns a new validator that registers itself, so each call adds one registry entry.
    return new RelevantStageValidator(registryProvider.get(), sessionProvider.get());
  }

  public static RelevantStageValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new RelevantStageValidatorFactory(registryProvider, sessionProvider);
  }
}
