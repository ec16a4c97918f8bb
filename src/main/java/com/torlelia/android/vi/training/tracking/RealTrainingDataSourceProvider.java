/*
 * AutoFactory-style factory for RealDataSource: it holds providers for the watcher, event bus and
 * workout controller and builds a new source on each create() call. Null providers are rejected at
 * construction and null provided values at create time.
 */
package com.torlelia.android.vi.training.tracking;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.training.WorkoutController;

import javax.inject.Provider;

public final class RealTrainingDataSourceProvider {

  private final Provider<LocationWatcher> watcherProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WorkoutController> sessionProvider;

  public RealTrainingDataSourceProvider(
      Provider<LocationWatcher> watcherProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WorkoutController> sessionProvider) {
    this.watcherProvider = checkNotNull(watcherProvider, 1);
    this.eventBusProvider = checkNotNull(eventBusProvider, 2);
    this.sessionProvider = checkNotNull(sessionProvider, 3);
  }

  public RealDataSource create() {
    // Each new RealDataSource registers itself on the event bus in its constructor, so every
    // create() call adds another subscriber.
    return new RealDataSource(checkNotNull(watcherProvider.get(), 1), checkNotNull(eventBusProvider.get(), 2), checkNotNull(sessionProvider.get(), 3));
  }

  /**
   * Throws NullPointerException naming the 1-based argument position, for example index 2 for a
   * null event bus.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
