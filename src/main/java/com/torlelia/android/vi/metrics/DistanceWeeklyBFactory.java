/*
 * Dagger factory for DistanceWeeklyBMetric. Each get() asks sessionProvider for a PromptFactory
 * and formatterProvider for a UnitFormatter, then builds a new metric, whose constructor registers
 * it with that PromptFactory. The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceWeeklyBFactory implements Factory<DistanceWeeklyBMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceWeeklyBFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceWeeklyBMetric get() {
    return new DistanceWeeklyBMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceWeeklyBFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceWeeklyBFactory(sessionProvider, formatterProvider);
  }
}
