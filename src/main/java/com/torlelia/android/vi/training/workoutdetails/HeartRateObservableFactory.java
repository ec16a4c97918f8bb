package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.units.UnitFormatter;

public final class HeartRateObservableFactory implements b.a.c_2<HeartRateObservable> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<UnitFormatter> heartRateSourceProvider;

  private final javax.a.a_2<com.google.common.a.d> eventBusProvider;

  @Override
  public Object get() {
        return createObservable();
    }

  public HeartRateObservableFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<com.google.common.a.d> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call creates a new HeartRateObservable, and each one registers with the event bus in its
   * constructor. Each returned instance therefore needs its own unsubscribe() call to stop
   * receiving updates.
   */
  public HeartRateObservable createObservable() {
    return new HeartRateObservable(
        contextProvider.get(),
        heartRateSourceProvider.get(),
        eventBusProvider.get());
  }

  public static HeartRateObservableFactory newInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<UnitFormatter> heartRateSourceProvider,
      javax.a.a_2<com.google.common.a.d> eventBusProvider) {
    return new HeartRateObservableFactory(
        contextProvider, heartRateSourceProvider, eventBusProvider);
  }
}
