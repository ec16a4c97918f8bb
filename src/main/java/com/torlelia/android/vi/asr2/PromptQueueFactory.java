/*
 * Builds PromptQueue instances for dependency injection, holding one provider per constructor
 * dependency and resolving them each time a queue is requested.
 */
package com.torlelia.android.vi.asr2;

import android.content.Context;
import android.os.Handler;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.audio.SoundPlayerFactory;
import com.torlelia.android.vi.audio.SoundPlayerFactory2;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.TrainingEventDispatcher;

import io.realm.Realm;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromptQueueFactory implements Factory<PromptQueue> {
  private final Provider<Context> contextProvider;
  private final Provider<SoundPlayerFactory> playerFactoryProvider;
  private final Provider<SoundPlayerFactory2> soundFactoryProvider;
  private final Provider<WorkoutController> workoutSessionProvider;
  private final Provider<TrainingEventDispatcher> dispatcherProvider;
  private final Provider<Handler> handlerProvider;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Unlike the other providers this one is passed through unresolved, because PromptQueue takes
   * and closes a new Realm for every history write.
   */
  private final Provider<Realm> historyDatabaseProvider;

  @Override
  public PromptQueue get() {
    // Each call builds a new PromptQueue, which registers itself on the event bus, so repeated
    // calls give separate queues that all receive bus events.
    return newPromptQueue();
  }

  public PromptQueueFactory(
      Provider<Context> contextProvider,
      Provider<SoundPlayerFactory> playerFactoryProvider,
      Provider<SoundPlayerFactory2> soundFactoryProvider,
      Provider<WorkoutController> workoutSessionProvider,
      Provider<TrainingEventDispatcher> dispatcherProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> historyDatabaseProvider
  ) {
    this.contextProvider = contextProvider;
    this.playerFactoryProvider = playerFactoryProvider;
    this.soundFactoryProvider = soundFactoryProvider;
    this.workoutSessionProvider = workoutSessionProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.handlerProvider = handlerProvider;
    this.eventBusProvider = eventBusProvider;
    this.historyDatabaseProvider = historyDatabaseProvider;
  }

  /**
   * Resolves the other seven providers at call time, in the constructor's parameter order.
   */
  public PromptQueue newPromptQueue() {
    return new PromptQueue(
        contextProvider.get(),
        playerFactoryProvider.get(),
        soundFactoryProvider.get(),
        workoutSessionProvider.get(),
        dispatcherProvider.get(),
        handlerProvider.get(),
        eventBusProvider.get(),
        historyDatabaseProvider
    );
  }

  /**
   * Static entry point equivalent to the constructor, taking the same providers in the same order.
   */
  public static PromptQueueFactory create(
      Provider<Context> contextProvider,
      Provider<SoundPlayerFactory> playerFactoryProvider,
      Provider<SoundPlayerFactory2> soundFactoryProvider,
      Provider<WorkoutController> workoutSessionProvider,
      Provider<TrainingEventDispatcher> dispatcherProvider,
      Provider<Handler> handlerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Realm> historyDatabaseProvider
  ) {
    return new PromptQueueFactory(
        contextProvider,
        playerFactoryProvider,
        soundFactoryProvider,
        workoutSessionProvider,
        dispatcherProvider,
        handlerProvider,
        eventBusProvider,
        historyDatabaseProvider
    );
  }
}
