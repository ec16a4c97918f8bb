/*
 * Dagger factory that builds an AudioRecorder from five providers. Each call to get() or to the
 * instance create() reads all the providers again and builds a new recorder. Because the
 * AudioRecorder constructor registers itself with the event bus, each call adds another
 * subscriber. The static create only stores the providers and calls none of them.
 */
package com.torlelia.android.vi.audio2;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.torlelia.android.vi.training.WorkoutController;
import com.torlelia.android.vi.preferences.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AudioRecorderFactory implements Factory<AudioRecorder> {
  private final Provider<Context> context;
  private final Provider<WavFileWriteTaskFactory> wavFileWriteTaskFactory;
  private final Provider<WorkoutController> trainingProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<EventBus> eventBusProvider;

  public AudioRecorderFactory(Provider<Context> context, Provider<WavFileWriteTaskFactory> wavFileWriteTaskFactory, Provider<WorkoutController> trainingProvider, Provider<AppPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {
    this.context = context;
    this.wavFileWriteTaskFactory = wavFileWriteTaskFactory;
    this.trainingProvider = trainingProvider;
    this.settingsProvider = settingsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AudioRecorder get() {
    // Arguments follow the AudioRecorder constructor order: Context, WavFileWriteTaskFactory,
    // WorkoutController, AppPreferences, EventBus.
    return new AudioRecorder(context.get(), wavFileWriteTaskFactory.get(), trainingProvider.get(), settingsProvider.get(), eventBusProvider.get());
  }

  public static AudioRecorderFactory create(Provider<Context> context, Provider<WavFileWriteTaskFactory> wavFileWriteTaskFactory, Provider<WorkoutController> trainingProvider, Provider<AppPreferences> settingsProvider, Provider<EventBus> eventBusProvider) {
    return new AudioRecorderFactory(context, wavFileWriteTaskFactory, trainingProvider, settingsProvider, eventBusProvider);
  }

  /**
   * Builds the recorder the same way as get().
   */
  public AudioRecorder create() {
    return new AudioRecorder(context.get(), wavFileWriteTaskFactory.get(), trainingProvider.get(), settingsProvider.get(), eventBusProvider.get());
  }
}
