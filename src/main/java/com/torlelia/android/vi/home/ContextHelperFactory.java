/*
 * Dagger factory producing a new WorkoutCardViewDataMapper on each get call, from a UnitFormatter
 * and a Context.
 */
package com.torlelia.android.vi.home;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.units.UnitFormatter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextHelperFactory implements Factory<WorkoutCardViewDataMapper> {
  private final Provider<UnitFormatter> settingsProvider;

  private final Provider<Context> contextProvider;

  public ContextHelperFactory(Provider<UnitFormatter> settingsProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkoutCardViewDataMapper get() {
    // Each provider is queried on every call, in constructor order: formatter first, then context.
    // Whether they return shared or new objects depends on how those providers are bound.
    return new WorkoutCardViewDataMapper(settingsProvider.get(), contextProvider.get());
  }

  public static ContextHelperFactory create(Provider<UnitFormatter> settingsProvider,
      Provider<Context> contextProvider) {
    return new ContextHelperFactory(settingsProvider, contextProvider);
  }
}
