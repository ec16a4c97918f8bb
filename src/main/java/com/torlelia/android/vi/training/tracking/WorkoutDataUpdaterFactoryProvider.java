/*
 * Dagger factory for WorkoutDataUpdaterFactory: it stores the same seven providers and, on each
 * get() or create() call, builds a new WorkoutDataUpdaterFactory that shares them. No provider is
 * queried here; values are first obtained when that factory's create(ViAppController) runs.
 */
package com.torlelia.android.vi.training.tracking;

import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutDataUpdaterFactoryProvider implements Factory<WorkoutDataUpdaterFactory> {
  private final Provider<WorkoutController> sessionProvider;

  private final Provider<TrackPointBuffer> bufferProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<NamedExecutorFactory> statsProvider;

  private final Provider<UserHelper> locationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public WorkoutDataUpdaterFactoryProvider(
      Provider<WorkoutController> sessionProvider,
      Provider<TrackPointBuffer> bufferProvider,
      Provider<Handler> handlerProvider,
      Provider<NamedExecutorFactory> statsProvider,
      Provider<UserHelper> locationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    // No null checks are made here; a null provider is rejected by the WorkoutDataUpdaterFactory
    // constructor once get() or create() runs.
    this.sessionProvider = sessionProvider;
    this.bufferProvider = bufferProvider;
    this.handlerProvider = handlerProvider;
    this.statsProvider = statsProvider;
    this.locationProvider = locationProvider;
    this.eventBusProvider = eventBusProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public WorkoutDataUpdaterFactory get() {
    return create();
  }

  /**
   * Every call returns a separate factory instance, but all of them draw from these same
   * providers.
   */
  public WorkoutDataUpdaterFactory create() {
    return new WorkoutDataUpdaterFactory(sessionProvider, bufferProvider, handlerProvider, statsProvider, locationProvider, eventBusProvider, realmProvider);
  }

  /**
   * Static entry point that only stores the providers, taking them in the same order as the
   * constructor.
   */
  public static WorkoutDataUpdaterFactoryProvider newInstance(
      Provider<WorkoutController> sessionProvider,
      Provider<TrackPointBuffer> bufferProvider,
      Provider<Handler> handlerProvider,
      Provider<NamedExecutorFactory> statsProvider,
      Provider<UserHelper> locationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    return new WorkoutDataUpdaterFactoryProvider(sessionProvider, bufferProvider, handlerProvider, statsProvider, locationProvider, eventBusProvider, realmProvider);
  }
}
