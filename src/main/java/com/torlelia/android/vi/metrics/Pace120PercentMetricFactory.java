package com.torlelia.android.vi.metrics;

import com.torlelia.android.vi.units.UnitFormatter;
import com.torlelia.android.vi.core.PromptFactory;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

/**
 * Dagger factory for Pace120PercentMetric, holding providers for the PromptFactory, the Realm and
 * the UnitFormatter.
 */
public final class Pace120PercentMetricFactory implements Factory<Pace120PercentMetric> {
  private final Provider<PromptFactory> promptFactory;

  private final Provider<Realm> realmProvider;

  private final Provider<UnitFormatter> formatter;

  public Pace120PercentMetricFactory(
      Provider<PromptFactory> promptFactory,
      Provider<Realm> realmProvider,
      Provider<UnitFormatter> formatter) {
    this.promptFactory = promptFactory;
    this.realmProvider = realmProvider;
    this.formatter = formatter;
  }

  @Override
  public Pace120PercentMetric get() {
    // The Realm provider itself is handed on rather than resolved, so the metric can open a Realm
    // on each evaluation. The other two providers are resolved here, and the new metric registers
    // itself with the PromptFactory.
    return new Pace120PercentMetric(promptFactory.get(), realmProvider, formatter.get());
  }

  /**
   * Only stores the providers.
   */
  public static Pace120PercentMetricFactory create(
      Provider<PromptFactory> promptFactory,
      Provider<Realm> realmProvider,
      Provider<UnitFormatter> formatter) {
    return new Pace120PercentMetricFactory(promptFactory, realmProvider, formatter);
  }
}
