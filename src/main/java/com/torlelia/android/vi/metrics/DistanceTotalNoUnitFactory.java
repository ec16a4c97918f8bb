/*
 * Dagger factory for DistanceTotalNoUnitMetric. Each get() takes a PromptFactory, a
 * WorkoutController and a UnitFormatter from their providers and passes them, in that order, to a
 * new metric, whose constructor registers it with the PromptFactory. The static create method is a
 * plain wrapper around the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceTotalNoUnitFactory implements Factory<DistanceTotalNoUnitMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<WorkoutController> trainingProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceTotalNoUnitFactory(
      Provider<PromptFactory> sessionProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.trainingProvider = trainingProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceTotalNoUnitMetric get() {
    // Arguments follow the DistanceTotalNoUnitMetric constructor order: PromptFactory,
    // WorkoutController, UnitFormatter.
    return new DistanceTotalNoUnitMetric(
        sessionProvider.get(), trainingProvider.get(), formatterProvider.get());
  }

  public static DistanceTotalNoUnitFactory create(
      Provider<PromptFactory> sessionProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<UnitFormatter> formatterProvider) {
    return new DistanceTotalNoUnitFactory(sessionProvider, trainingProvider, formatterProvider);
  }
}
