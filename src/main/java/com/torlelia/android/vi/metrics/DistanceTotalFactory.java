/*
 * Dagger factory for DistanceTotalMetric. Each get() takes a PromptFactory, a WorkoutController
 * and a UnitFormatter from their providers and passes them in that order to the metric's
 * constructor, which registers the new metric with the PromptFactory. The static create method
 * only wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceTotalFactory implements Factory<DistanceTotalMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<WorkoutController> trainingProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceTotalFactory(
      Provider<PromptFactory> sessionProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.trainingProvider = trainingProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceTotalMetric get() {
    // The argument order must match the DistanceTotalMetric constructor: PromptFactory, then
    // WorkoutController, then UnitFormatter.
    return new DistanceTotalMetric(
        sessionProvider.get(), trainingProvider.get(), formatterProvider.get());
  }

  public static DistanceTotalFactory create(
      Provider<PromptFactory> sessionProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<UnitFormatter> formatterProvider) {
    return new DistanceTotalFactory(sessionProvider, trainingProvider, formatterProvider);
  }
}
