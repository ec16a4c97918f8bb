/*
 * Dagger factory for DistanceWeeklyAMetric. Each get() takes a PromptFactory from sessionProvider
 * and a UnitFormatter from formatterProvider and builds a new metric, whose constructor registers
 * it with that PromptFactory. The static create method wraps the constructor.
 */
package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.core.PromptFactory;
import com.torlelia.android.vi.units.UnitFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DistanceWeeklyAFactory implements Factory<DistanceWeeklyAMetric> {

  private final Provider<PromptFactory> sessionProvider;
  private final Provider<UnitFormatter> formatterProvider;

  public DistanceWeeklyAFactory(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    this.sessionProvider = sessionProvider;
    this.formatterProvider = formatterProvider;
  }

  @Override
  public DistanceWeeklyAMetric get() {
    return new DistanceWeeklyAMetric(sessionProvider.get(), formatterProvider.get());
  }

  public static DistanceWeeklyAFactory create(
      Provider<PromptFactory> sessionProvider, Provider<UnitFormatter> formatterProvider) {
    return new DistanceWeeklyAFactory(sessionProvider, formatterProvider);
  }
}
