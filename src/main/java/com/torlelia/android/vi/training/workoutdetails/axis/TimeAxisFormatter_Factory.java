/*
 * Dagger factory for TimeAxisFormatter. It holds a UnitFormatter provider, and every get or
 * newInstance call pulls a formatter from that provider and wraps it in a new TimeAxisFormatter.
 */
package com.torlelia.android.vi.training.workoutdetails.axis;

import com.torlelia.android.vi.units.UnitFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeAxisFormatter_Factory implements Factory<TimeAxisFormatter> {
  private final Provider<UnitFormatter> settingsProvider;

  public TimeAxisFormatter_Factory(Provider<UnitFormatter> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TimeAxisFormatter get() {
    return newInstance();
  }

  public static TimeAxisFormatter_Factory create(Provider<UnitFormatter> settingsProvider) {
    return new TimeAxisFormatter_Factory(settingsProvider);
  }

  public TimeAxisFormatter newInstance() {
    // Nothing is cached here; whether the UnitFormatter is shared is up to the provider.
    return new TimeAxisFormatter(settingsProvider.get());
  }
}
