/*
 * Dagger factory for MinTimeFromWorkoutStartValidator. It takes providers for the registry and the
 * workout controller and resolves them in provideInstance. Because each built validator keeps its
 * own elapsed-time field, separate get() calls produce validators with independent state.
 */
package com.torlelia.android.vi.event.validation;

import com.torlelia.android.vi.training.WorkoutController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinTimeFromWorkoutStartValidatorFactory implements Factory<MinTimeFromWorkoutStartValidator> {
  private final Provider<EventValidator.ValidatorRegistry> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  public MinTimeFromWorkoutStartValidatorFactory(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MinTimeFromWorkoutStartValidator get() {
    return provideInstance();
  }

  public MinTimeFromWorkoutStartValidator provideInstance() {
    // A new instance per call, each registering itself with the registry.
    return new MinTimeFromWorkoutStartValidator(registryProvider.get(), sessionProvider.get());
  }

  public static MinTimeFromWorkoutStartValidatorFactory create(
      Provider<EventValidator.ValidatorRegistry> registryProvider,
      Provider<WorkoutController> sessionProvider) {
    return new MinTimeFromWorkoutStartValidatorFactory(registryProvider, sessionProvider);
  }
}
