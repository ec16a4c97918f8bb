package com.torlelia.android.vi.training.inrun.multistat;

import android.content.Context;

import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.units.UnitFormatter;

/**
 * Builds a new InRunStatsProvider on every call and calls get() on all three providers each time,
 * so nothing is cached here.
 */
public final class MultiStatServiceFactory implements b.a.c_2<InRunStatsProvider> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<UnitFormatter> heartRateSourceProvider;

  private final javax.a.a_2<WorkoutController> sessionProvider;

  @Override
  public Object get() {
        return createService();
    }

  public MultiStatServiceFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<WorkoutController> sessionProvider) {
    this.contextProvider = contextProvider;
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.sessionProvider = sessionProvider;
  }

  public InRunStatsProvider createService() {
    // Arguments are positional and must stay in the order Context, UnitFormatter,
    // WorkoutController to match the InRunStatsProvider constructor.
    return new InRunStatsProvider(
        contextProvider.get(),
        heartRateSourceProvider.get(),
        sessionProvider.get());
  }

  public static MultiStatServiceFactory newInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<WorkoutController> sessionProvider) {
    return new MultiStatServiceFactory(contextProvider, heartRateSourceProvider, sessionProvider);
  }
}
