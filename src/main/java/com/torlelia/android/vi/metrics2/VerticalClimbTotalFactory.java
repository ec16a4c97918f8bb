/*
 * Supplies VerticalClimbTotalMetric through Dagger by resolving the registry, session and
 * formatter providers each time get() is called. Because the metric registers with the
 * PromptFactory in its constructor, every get() call returns a newly registered object.
 */
package com.torlelia.android.vi.metrics2;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerticalClimbTotalFactory implements Factory<VerticalClimbTotalMetric> {
  /**
   * The providers stay unresolved until get() asks for their values.
   */
  private final Provider<PromptFactory> registryProvider;

  private final Provider<WorkoutController> sessionProvider;

  private final Provider<UnitFormatter> formatterProvider;

  public VerticalClimbTotalFactory(
      Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider,
      Provider<UnitFormatter> formatterProvider) {
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public VerticalClimbTotalMetric get() {
    // The constructor parameters are passed as registry, session, formatter.
    return new VerticalClimbTotalMetric(registryProvider.get(), sessionProvider.get(), formatterProvider.get());
  }

  public static VerticalClimbTotalFactory create(Provider<PromptFactory> registryProvider,
      Provider<WorkoutController> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    // This static shortcut is the same as invoking the constructor directly.
    return new VerticalClimbTotalFactory(registryProvider, sessionProvider, formatterProvider);
  }
}
