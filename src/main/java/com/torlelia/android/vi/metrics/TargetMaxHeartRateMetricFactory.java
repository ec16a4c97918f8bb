package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TargetMaxHeartRateMetric that resolves its PromptFactory and
 * WorkoutController providers only inside get.
 */
public final class TargetMaxHeartRateMetricFactory implements Factory<TargetMaxHeartRateMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<WorkoutController> workoutController;

  public TargetMaxHeartRateMetricFactory(
      Provider<PromptFactory> promptFactory, Provider<WorkoutController> workoutController) {
    this.promptFactory = promptFactory;
    this.workoutController = workoutController;
  }

  @Override
  public TargetMaxHeartRateMetric get() {
    // Each call yields a new metric that registers itself with the PromptFactory, so repeated
    // calls add repeated registrations.
    return new TargetMaxHeartRateMetric(promptFactory.get(), workoutController.get());
  }

  /**
   * Static entry point that stores the two providers without resolving them.
   */
  public static TargetMaxHeartRateMetricFactory create(
      Provider<PromptFactory> promptFactory, Provider<WorkoutController> workoutController) {
    return new TargetMaxHeartRateMetricFactory(promptFactory, workoutController);
  }
}
