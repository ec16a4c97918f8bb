/*
 * Dagger factory for CurrentSpeedNumSummarizer. get takes one value from each of the registry,
 * workout and formatter providers and builds a new summarizer, and the static create simply
 * forwards the three providers to the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentSpeedNumSummarizerFactory implements Factory<CurrentSpeedNumSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> workoutSourceProvider;

  private final Provider<UnitFormatter> formatterProvider;

  public CurrentSpeedNumSummarizerFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider) {  
    this.registryProvider = registryProvider;
    this.workoutSourceProvider = workoutSourceProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public CurrentSpeedNumSummarizer get() {
    // A new summarizer comes back on every call, and its constructor registers it with the
    // PromptFactory each time, so repeated calls repeat the registration.
    return new CurrentSpeedNumSummarizer(registryProvider.get(), workoutSourceProvider.get(), formatterProvider.get());
  }

  public static CurrentSpeedNumSummarizerFactory create(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider) {  
    return new CurrentSpeedNumSummarizerFactory(registryProvider, workoutSourceProvider, formatterProvider);
  }
}
