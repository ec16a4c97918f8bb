/*
 * Supplies a LocationEngine from four injected providers, pulling the event bus, preferences,
 * workout controller and WorkoutHelper each time an engine is built.
 */
package com.torlelia.android.vi.training.location;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.WorkoutHelper;
import com.torlelia.android.vi.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationEngineFactory implements Factory<LocationEngine> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<WorkoutController> workoutProvider;

  private final Provider<WorkoutHelper> configProvider;

  public LocationEngineFactory(
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WorkoutController> workoutProvider,
      Provider<WorkoutHelper> configProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.workoutProvider = workoutProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocationEngine get() {
    // Each call builds a new engine, and each new engine initialises its own native wrapper and
    // registers itself on the event bus.
    return createEngine();
  }

  public LocationEngine createEngine() {
    return new LocationEngine(
        eventBusProvider.get(),
        preferencesProvider.get(),
        workoutProvider.get(),
        configProvider.get());
  }

  public static LocationEngineFactory create(
      Provider<EventBus> eventBusProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<WorkoutController> workoutProvider,
      Provider<WorkoutHelper> configProvider) {
    // Static entry point that only stores the four providers; nothing is fetched from them until
    // get is called.
    return new LocationEngineFactory(
        eventBusProvider, preferencesProvider, workoutProvider, configProvider);
  }
}
