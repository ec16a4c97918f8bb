/*
 * Dagger factory for CurrentSpeedSummarizer. It stores the three providers, and each get resolves
 * them in the order the summarizer's constructor expects, then builds a new instance.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrentSpeedSummarizerFactory implements Factory<CurrentSpeedSummarizer> {
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> workoutSourceProvider;

  private final Provider<UnitFormatter> formatterProvider;

  public CurrentSpeedSummarizerFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider) {  
    this.registryProvider = registryProvider;
    this.workoutSourceProvider = workoutSourceProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public CurrentSpeedSummarizer get() {
    // Each call yields a fresh summarizer, and constructing it calls registerSpecialVariable on
    // the resolved PromptFactory once more.
    return new CurrentSpeedSummarizer(registryProvider.get(), workoutSourceProvider.get(), formatterProvider.get());
  }

  public static CurrentSpeedSummarizerFactory create(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> workoutSourceProvider,
      Provider<UnitFormatter> formatterProvider) {  
    return new CurrentSpeedSummarizerFactory(registryProvider, workoutSourceProvider, formatterProvider);
  }
}
