package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AveragePaceMetric from three providers, resolving each one only
 * when get is called.
 */
public final class AveragePaceMetricFactory implements Factory<AveragePaceMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<WorkoutController> workoutController;

  private final Provider<UnitFormatter> formatter;

  public AveragePaceMetricFactory(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    this.promptFactory = promptFactory;
    this.workoutController = workoutController;
    this.formatter = formatter;
  }

  @Override
  public AveragePaceMetric get() {
    // Each call constructs a fresh metric, and because the constructor registers itself with the
    // PromptFactory, every call also registers another instance.
    return new AveragePaceMetric(promptFactory.get(), workoutController.get(), formatter.get());
  }

  /**
   * Static entry point that only wraps the three providers; nothing is resolved here.
   */
  public static AveragePaceMetricFactory create(
      Provider<PromptFactory> promptFactory,
      Provider<WorkoutController> workoutController,
      Provider<UnitFormatter> formatter) {
    return new AveragePaceMetricFactory(promptFactory, workoutController, formatter);
  }
}
