/*
 * AutoFactory-style factory for WorkoutDataUpdater, combining seven injected providers with a
 * ViAppController passed per call. Providers are checked for null once at construction. On each
 * create() the provided values are checked too, except the Realm provider, which is handed on
 * unresolved. Each updater made here begins polling and subscribes to the event bus at once, so
 * its owner must call stop() when done.
 */
package com.torlelia.android.vi.training.tracking;

import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.device.sensor.ViAppController;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.UserHelper;
import com.torlelia.vi.training.threading.NamedExecutorFactory;

import io.realm.Realm;

import javax.inject.Provider;

public final class WorkoutDataUpdaterFactory {
  private final Provider<WorkoutController> sessionProvider;

  private final Provider<TrackPointBuffer> bufferProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * statsProvider supplies the NamedExecutorFactory and locationProvider the UserHelper, matching
   * the updater's fourth and fifth constructor arguments.
   */
  private final Provider<NamedExecutorFactory> statsProvider;

  private final Provider<UserHelper> locationProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Realm> realmProvider;

  public WorkoutDataUpdaterFactory(
      Provider<WorkoutController> sessionProvider,
      Provider<TrackPointBuffer> bufferProvider,
      Provider<Handler> handlerProvider,
      Provider<NamedExecutorFactory> statsProvider,
      Provider<UserHelper> locationProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> realmProvider) {
    this.sessionProvider = checkNotNull(sessionProvider, 1);
    this.bufferProvider = checkNotNull(bufferProvider, 2);
    this.handlerProvider = checkNotNull(handlerProvider, 3);
    this.statsProvider = checkNotNull(statsProvider, 4);
    this.locationProvider = checkNotNull(locationProvider, 5);
    this.eventBusProvider = checkNotNull(eventBusProvider, 6);
    this.realmProvider = checkNotNull(realmProvider, 7);
  }

  public WorkoutDataUpdater create(ViAppController device) {
    // The Realm provider is passed through so the updater can open its Realm on its own executor
    // thread; the device is checked as index 8 because index 7 is that provider.
    return new WorkoutDataUpdater(checkNotNull(sessionProvider.get(), 1), checkNotNull(bufferProvider.get(), 2), checkNotNull(handlerProvider.get(), 3), checkNotNull(statsProvider.get(), 4), checkNotNull(locationProvider.get(), 5), checkNotNull(eventBusProvider.get(), 6), realmProvider, checkNotNull(device, 8));
  }

  /**
   * Throws NullPointerException naming the 1-based argument position of the null value.
   */
  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + argumentIndex);
    }
    return reference;
  }
}
