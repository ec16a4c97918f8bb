/*
 * Dagger factory for DistanceWeeklyPeriodMetric. Each get() takes a PromptFactory from
 * sessionProvider and a UnitFormatter from formatterProvider and constructs a new metric. That
 * metric speaks the event timestamp as a period, and its constructor registers it with the
 * PromptFactory. The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceWeeklyPeriodFactory implements Factory<DistanceWeeklyPeriodMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceWeeklyPeriodFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceWeeklyPeriodMetric get() {
    return new DistanceWeeklyPeriodMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceWeeklyPeriodFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceWeeklyPeriodFactory(sessionProvider, formatterProvider);
  }
}
