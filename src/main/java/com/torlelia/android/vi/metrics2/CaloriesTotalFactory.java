/*
 * Lets Dagger build CaloriesTotalMetric objects by pulling a PromptFactory, a WorkoutController
 * and a UnitFormatter from their providers only when get() runs. The metric's constructor
 * registers itself with the PromptFactory, so each get() call yields a new, separately registered
 * metric.
 */
package com.torlelia.android.vi.metrics2;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CaloriesTotalFactory implements Factory<CaloriesTotalMetric> {
  /**
   * The providers are held rather than their values, so no dependency is resolved while the
   * factory is constructed.
   */
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  private final Provider<UnitFormatter> formatterProvider;

  public CaloriesTotalFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider,
      Provider<UnitFormatter> formatterProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public CaloriesTotalMetric get() {
    // The arguments must follow the metric constructor's order: registry, session, formatter.
    return new CaloriesTotalMetric(registryProvider.get(), sessionProvider.get(), formatterProvider.get());
  }

  public static CaloriesTotalFactory create(Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    // This static entry point does the same as the public constructor.
    return new CaloriesTotalFactory(registryProvider, sessionProvider, formatterProvider);
  }
}
