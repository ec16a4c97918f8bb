/*
 * Dagger factory that builds a HeartRateZoneTrigger from storage, registry, workout store, event
 * bus and logger, fetching each from its provider when get() is called.
 */
package com.torlelia.vi.training.triggers;

import com.google.common.eventbus.EventBus;
import com.torlelia.vi.training.Logger;
import com.torlelia.vi.training.WorkoutStore;
import com.torlelia.vi.training.models.data.access.TrainingStorage;
import com.torlelia.vi.training.routing.RouteRegistry;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HeartRateZoneTriggerProvider implements Factory<HeartRateZoneTrigger> {
  private final Provider<TrainingStorage> storageProvider;

  private final Provider<RouteRegistry> registryProvider;

  private final Provider<WorkoutStore> sessionProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Storage comes before the registry here, matching the trigger's constructor rather than the
   * order used by CaloriesBurnedTriggerProvider.
   */
  public HeartRateZoneTriggerProvider(
      Provider<TrainingStorage> storageProvider,
      Provider<RouteRegistry> registryProvider,
      Provider<WorkoutStore> sessionProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    this.storageProvider = storageProvider;
    this.registryProvider = registryProvider;
    this.sessionProvider = sessionProvider;
    this.busProvider = busProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HeartRateZoneTrigger get() {
    // Each call constructs a trigger that registers itself, so with one shared registry the last
    // trigger built becomes the handler for the heart-rate zone route.
    return new HeartRateZoneTrigger(storageProvider.get(), registryProvider.get(), sessionProvider.get(), busProvider.get(), loggerProvider.get());
  }

  /**
   * Static creation helper that just forwards to the constructor.
   */
  public static HeartRateZoneTriggerProvider create(
      Provider<TrainingStorage> storageProvider,
      Provider<RouteRegistry> registryProvider,
      Provider<WorkoutStore> sessionProvider,
      Provider<EventBus> busProvider,
      Provider<Logger> loggerProvider) {
    return new HeartRateZoneTriggerProvider(storageProvider, registryProvider, sessionProvider, busProvider, loggerProvider);
  }
}
