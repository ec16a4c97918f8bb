/*
 * Wraps five providers in a Dagger Factory whose get call yields a new AudioSessionFactory every
 * time. The providers are stored exactly as given, without null checks here. A null provider
 * surfaces only when get builds the factory and the AudioSessionFactory constructor rejects it by
 * position.
 */
package com.torlelia.android.vi.music;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioSessionFactoryProvider implements Factory<AudioSessionFactory> {
  private final Provider<Context> context;

  private final Provider<AnalyticsManager> preferences;

  private final Provider<AudioManager> audioManager;

  private final Provider<PromptQueue> playbackListener;

  private final Provider<MediaSessionCompat> mediaSession;

  public AudioSessionFactoryProvider(
      Provider<Context> context,
      Provider<AnalyticsManager> preferences,
      Provider<AudioManager> audioManager,
      Provider<PromptQueue> playbackListener,
      Provider<MediaSessionCompat> mediaSession) {
    // Plain assignments. Nothing is resolved at construction, so building this provider touches
    // none of the dependencies.
    this.context = context;
    this.preferences = preferences;
    this.audioManager = audioManager;
    this.playbackListener = playbackListener;
    this.mediaSession = mediaSession;
  }

  /**
   * The providers are handed over unresolved, so nothing is obtained from them until
   * AudioSessionFactory.create runs.
   */
  @Override
  public AudioSessionFactory get() {
    return new AudioSessionFactory(
        context, preferences, audioManager, playbackListener, mediaSession);
  }

  /**
   * Same as calling the constructor with the same five providers in the same order.
   */
  public static AudioSessionFactoryProvider create(
      Provider<Context> context,
      Provider<AnalyticsManager> preferences,
      Provider<AudioManager> audioManager,
      Provider<PromptQueue> playbackListener,
      Provider<MediaSessionCompat> mediaSession) {
    return new AudioSessionFactoryProvider(
        context, preferences, audioManager, playbackListener, mediaSession);
  }
}
