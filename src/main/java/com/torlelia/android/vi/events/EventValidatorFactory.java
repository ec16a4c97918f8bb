/*
 * Builds an EventValidator from a config, a bus, a workout controller and a dispatcher taken from
 * providers on each get() call. The static create() simply calls the constructor. The new
 * validator registers itself on the bus as it is built, so each get() call adds another
 * subscriber.
 */
package com.torlelia.android.vi.events;

import dagger.internal.Factory;
import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.config.ViConfig;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.TrainingEventDispatcher;

import io.realm.Realm;

import javax.inject.Provider;

public final class EventValidatorFactory implements Factory<EventValidator> {
  private final Provider<ViConfig> repositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WorkoutController> trainingProvider;

  private final Provider<TrainingEventDispatcher> promptSenderProvider;

  private final Provider<Realm> realmProvider;

  public EventValidatorFactory(
      Provider<ViConfig> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<TrainingEventDispatcher> promptSenderProvider,
      Provider<Realm> realmProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventBusProvider = eventBusProvider;
    this.trainingProvider = trainingProvider;
    this.promptSenderProvider = promptSenderProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public EventValidator get() {
    // The Realm provider itself is passed on instead of a single Realm, so EventValidator opens a
    // new Realm for each check and for each cleanup and closes it afterwards. The other four
    // providers are read once, here.
    return new EventValidator(
        repositoryProvider.get(),
        eventBusProvider.get(),
        trainingProvider.get(),
        promptSenderProvider.get(),
        realmProvider);
  }

  public static EventValidatorFactory create(
      Provider<ViConfig> repositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<WorkoutController> trainingProvider,
      Provider<TrainingEventDispatcher> promptSenderProvider,
      Provider<Realm> realmProvider) {
    return new EventValidatorFactory(
        repositoryProvider,
        eventBusProvider,
        trainingProvider,
        promptSenderProvider,
        realmProvider);
  }
}
