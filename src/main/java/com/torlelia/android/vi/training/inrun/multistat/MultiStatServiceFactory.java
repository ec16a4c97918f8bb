/*
 * Builds InRunStatsProvider objects for dependency injection by pulling a Context, a UnitFormatter
 * and a WorkoutController from three stored providers; get and createService behave the same, and
 * newInstance only wraps the constructor.
 */
package com.torlelia.android.vi.training.inrun.multistat;

import android.content.Context;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

public final class MultiStatServiceFactory implements dagger.internal.Factory<InRunStatsProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies a UnitFormatter despite its name; it fills the second constructor argument of
   * InRunStatsProvider.
   */
  private final javax.inject.Provider<UnitFormatter> heartRateSourceProvider;

  private final javax.inject.Provider<WorkoutController> sessionProvider;

  @Override
  public InRunStatsProvider get() {
        return createService();
    }

  public MultiStatServiceFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<WorkoutController> sessionProvider) {
    this.contextProvider = contextProvider;
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.sessionProvider = sessionProvider;
  }

  public InRunStatsProvider createService() {
    // Providers are queried in argument order on each call, so a new InRunStatsProvider is made
    // per call and any sharing of the arguments depends on the providers' own scoping.
    return new InRunStatsProvider(
        contextProvider.get(),
        heartRateSourceProvider.get(),
        sessionProvider.get());
  }

  public static MultiStatServiceFactory newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<WorkoutController> sessionProvider) {
    return new MultiStatServiceFactory(contextProvider, heartRateSourceProvider, sessionProvider);
  }
}
