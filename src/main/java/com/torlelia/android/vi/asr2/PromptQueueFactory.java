package com.torlelia.android.vi.asr2;

import android.content.Context;
import android.os.Handler;

import com.google.common.a.d;
import com.torlelia.android.vi.audio.SoundPlayerFactory;
import com.torlelia.android.vi.audio.SoundPlayerFactory2;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.util.TrainingEventDispatcher;

import io.realm.y;

import b.a.c_2;

import javax.a.a_2;

/**
 * Builds PromptQueue instances from providers. Every get() call creates a new queue, so nothing is
 * shared between calls.
 */
public final class PromptQueueFactory implements c_2<PromptQueue> {
  private final a_2<Context> contextProvider;
  private final a_2<SoundPlayerFactory> playerFactoryProvider;
  private final a_2<SoundPlayerFactory2> soundFactoryProvider;
  private final a_2<WorkoutController> workoutSessionProvider;
  private final a_2<TrainingEventDispatcher> dispatcherProvider;
  private final a_2<Handler> handlerProvider;
  private final a_2<d> eventBusProvider;
  private final a_2<y> historyDatabaseProvider;

  @Override
  public PromptQueue get() {
    return newPromptQueue();
  }

  public PromptQueueFactory(
      a_2<Context> contextProvider,
      a_2<SoundPlayerFactory> playerFactoryProvider,
      a_2<SoundPlayerFactory2> soundFactoryProvider,
      a_2<WorkoutController> workoutSessionProvider,
      a_2<TrainingEventDispatcher> dispatcherProvider,
      a_2<Handler> handlerProvider,
      a_2<d> eventBusProvider,
      a_2<y> historyDatabaseProvider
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

  public PromptQueue newPromptQueue() {
    // All dependencies except the history database are resolved once per queue. The database
    // provider itself is handed over, so each history write obtains and closes a fresh handle.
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
   * Equivalent to calling the constructor with the same providers.
   */
  public static PromptQueueFactory create(
      a_2<Context> contextProvider,
      a_2<SoundPlayerFactory> playerFactoryProvider,
      a_2<SoundPlayerFactory2> soundFactoryProvider,
      a_2<WorkoutController> workoutSessionProvider,
      a_2<TrainingEventDispatcher> dispatcherProvider,
      a_2<Handler> handlerProvider,
      a_2<d> eventBusProvider,
      a_2<y> historyDatabaseProvider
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
