package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TargetMinHeartRateMetric. It holds providers for the PromptFactory, the
 * WorkoutController and the UnitFormatter, and resolves them only when get runs.
 */
public final class TargetMinHeartRateMetricFactory implements Factory<TargetMinHeartRateMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<WorkoutController> workoutController;

  private final Provider<UnitFormatter> formatter;

  public TargetMinHeartRateMetricFactory(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    this.promptFactory = promptFactory;
    this.workoutController = workoutController;
    this.formatter = formatter;
  }

  @Override
  public TargetMinHeartRateMetric get() {
    // Returns a new metric on each call, constructed with the providers resolved afresh. Its
    // constructor registers it with the PromptFactory, so each call adds one registration.
    return new TargetMinHeartRateMetric(promptFactory.get(), workoutController.get(), formatter.get());
  }

  /**
   * Static entry point that only stores the three providers.
   */
  public static TargetMinHeartRateMetricFactory create(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    return new TargetMinHeartRateMetricFactory(promptFactory, workoutController, formatter);
  }
}
