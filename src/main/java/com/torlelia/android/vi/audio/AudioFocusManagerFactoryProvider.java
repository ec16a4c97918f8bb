/*
 * Supplies AudioFocusManager instances for injection, resolving the AudioManager and Handler
 * providers each time an instance is built.
 */
package com.torlelia.android.vi.audio;

import android.media.AudioManager;
import android.os.Handler;

import javax.inject.Provider;

public final class AudioFocusManagerFactoryProvider implements dagger.internal.Factory<AudioFocusManager> {
  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<Handler> handlerProvider;

  public AudioFocusManagerFactoryProvider(
      Provider<AudioManager> audioManagerProvider, Provider<Handler> handlerProvider) {
    this.audioManagerProvider = audioManagerProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public AudioFocusManager get() {
    return provideInstance();
  }

  /**
   * Nothing is cached here: two calls give two managers with separate listener stacks and separate
   * system registrations.
   */
  public AudioFocusManager provideInstance() {
    return new AudioFocusManager(audioManagerProvider.get(), handlerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AudioFocusManagerFactoryProvider create(
      Provider<AudioManager> audioManagerProvider, Provider<Handler> handlerProvider) {
    return new AudioFocusManagerFactoryProvider(audioManagerProvider, handlerProvider);
  }
}
