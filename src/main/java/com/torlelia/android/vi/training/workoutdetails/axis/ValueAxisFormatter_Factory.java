/*
 * Dagger factory for ValueAxisFormatter. create stores the UnitFormatter provider, and each get,
 * which just delegates to newInstance, builds a fresh formatter around the provider's current
 * value.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValueAxisFormatter_Factory implements Factory<ValueAxisFormatter> {
  private final Provider<UnitFormatter> settingsProvider;

  public ValueAxisFormatter_Factory(Provider<UnitFormatter> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ValueAxisFormatter get() {
    return newInstance();
  }

  public static ValueAxisFormatter_Factory create(Provider<UnitFormatter> settingsProvider) {
    return new ValueAxisFormatter_Factory(settingsProvider);
  }

  public ValueAxisFormatter newInstance() {
    // A new ValueAxisFormatter is built on each call, so callers never share one through this
    // factory.
    return new ValueAxisFormatter(settingsProvider.get());
  }
}
