/*
 * Dagger factory for DistanceWeeklyDiffMetric. Each get() takes a PromptFactory and a
 * UnitFormatter from their providers and builds a new metric, whose constructor registers it with
 * the PromptFactory. Repeated get() calls therefore produce repeated registrations. The static
 * create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceWeeklyDiffFactory implements Factory<DistanceWeeklyDiffMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceWeeklyDiffFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceWeeklyDiffMetric get() {
    return new DistanceWeeklyDiffMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceWeeklyDiffFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceWeeklyDiffFactory(sessionProvider, formatterProvider);
  }
}
