/*
 * Builds a TrainingEventDispatcher from an EventBus and an AnalyticsManager. Both providers are
 * resolved on every get() call, and each call returns a new dispatcher.
 */
package com.torlelia.android.vi.util;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.di.AnalyticsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventBusInjectedFactory implements Factory<TrainingEventDispatcher> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Despite its name, this supplies the AnalyticsManager passed as the dispatcher's second
   * constructor argument.
   */
  private final Provider<AnalyticsManager> storeProvider;

  public EventBusInjectedFactory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> storeProvider) {
    this.eventBusProvider = eventBusProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public TrainingEventDispatcher get() {
    return new TrainingEventDispatcher(eventBusProvider.get(), storeProvider.get());
  }

  /**
   * Static creator mirroring the constructor's argument order.
   */
  public static EventBusInjectedFactory create(Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> storeProvider) {
    return new EventBusInjectedFactory(eventBusProvider, storeProvider);
  }
}
