package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TargetMinHeartRateNumMetric that resolves its PromptFactory and
 * WorkoutController providers only inside get.
 */
public final class TargetMinHeartRateNumMetricFactory implements Factory<TargetMinHeartRateNumMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<WorkoutController> workoutController;

  public TargetMinHeartRateNumMetricFactory(
      Provider<PromptFactory> promptFactory, Provider<WorkoutController> workoutController) {
    this.promptFactory = promptFactory;
    this.workoutController = workoutController;
  }

  @Override
  public TargetMinHeartRateNumMetric get() {
    // Each call returns a new metric, and its constructor registers it with the PromptFactory, so
    // repeated calls register repeated instances.
    return new TargetMinHeartRateNumMetric(promptFactory.get(), workoutController.get());
  }

  /**
   * Stores the two providers without resolving them.
   */
  public static TargetMinHeartRateNumMetricFactory create(
      Provider<PromptFactory> promptFactory, Provider<WorkoutController> workoutController) {
    return new TargetMinHeartRateNumMetricFactory(promptFactory, workoutController);
  }
}
