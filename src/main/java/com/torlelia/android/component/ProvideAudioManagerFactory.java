/*
 * Exposes SystemServices.getAudioManager as an AudioManager binding; each get() asks
 * SystemServices again and holds nothing between calls.
 */
package com.torlelia.android.component;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final SystemServices systemServices;

  public ProvideAudioManagerFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(systemServices);
  }

  public static ProvideAudioManagerFactory create(SystemServices systemServices) {
    return new ProvideAudioManagerFactory(systemServices);
  }

  /**
   * Throws NullPointerException with the fixed message when getAudioManager yields null, so
   * dependents never receive a null AudioManager.
   */
  public static AudioManager provideAudioManager(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getAudioManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
