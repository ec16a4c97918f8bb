/*
 * Produces HeartRateObservable instances for dependency injection from a Context, a UnitFormatter
 * and an EventBus provider; get and createObservable are equivalent and newInstance just calls the
 * constructor.
 */
package com.torlelia.android.vi.training.workoutdetails;

import android.content.Context;

import com.torlelia.android.vi.units.UnitFormatter;

public final class HeartRateObservableFactory implements dagger.internal.Factory<HeartRateObservable> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<UnitFormatter> heartRateSourceProvider;

  private final javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider;

  @Override
  public HeartRateObservable get() {
        return createObservable();
    }

  public HeartRateObservableFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.heartRateSourceProvider = heartRateSourceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call makes a new observable that registers itself on the EventBus inside its constructor,
   * so every instance keeps receiving heart rate events until its own unsubscribe is called.
   */
  public HeartRateObservable createObservable() {
    // Arguments follow the constructor order context, formatter, bus.
    return new HeartRateObservable(
        contextProvider.get(),
        heartRateSourceProvider.get(),
        eventBusProvider.get());
  }

  public static HeartRateObservableFactory newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UnitFormatter> heartRateSourceProvider,
      javax.inject.Provider<com.google.common.eventbus.EventBus> eventBusProvider) {
    return new HeartRateObservableFactory(
        contextProvider, heartRateSourceProvider, eventBusProvider);
  }
}
