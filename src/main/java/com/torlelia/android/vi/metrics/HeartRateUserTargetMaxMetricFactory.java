/*
 * Dagger factory that builds a HeartRateUserTargetMaxMetric from a PromptFactory, a
 * WorkoutController and a UnitFormatter. Each is held as a provider and resolved only inside get.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartRateUserTargetMaxMetricFactory implements Factory<HeartRateUserTargetMaxMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<WorkoutController> workoutController;

  private final Provider<UnitFormatter> formatter;

  public HeartRateUserTargetMaxMetricFactory(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    this.promptFactory = promptFactory;
    this.workoutController = workoutController;
    this.formatter = formatter;
  }

  @Override
  public HeartRateUserTargetMaxMetric get() {
    // Returns a new instance on every call, with all three providers resolved afresh each time.
    return new HeartRateUserTargetMaxMetric(
        promptFactory.get(), workoutController.get(), formatter.get());
  }

  /**
   * Static entry point used to obtain the factory; it only stores the three providers and resolves
   * none of them.
   */
  public static HeartRateUserTargetMaxMetricFactory create(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    return new HeartRateUserTargetMaxMetricFactory(promptFactory, workoutController, formatter);
  }
}
