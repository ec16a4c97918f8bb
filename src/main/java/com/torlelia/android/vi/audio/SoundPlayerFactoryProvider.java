/*
 * Wraps five Providers so a dependency graph can obtain a SoundPlayerFactory through the Factory
 * interface. The Providers themselves, not their values, are passed on, so no dependency is
 * fetched until SoundPlayerFactory.create runs.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundPlayerFactoryProvider implements Factory<SoundPlayerFactory> {
  private final Provider<Context> contextProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<FocusedPlayerFactory> soundProvider;
  private final Provider<AudioPlayer.Listener> sessionProvider;
  private final Provider<Handler> handlerProvider;

  /**
   * Stores the Providers without checking them. A null one surfaces only when get() builds the
   * SoundPlayerFactory, whose constructor throws with the argument's position, for example index 5
   * for handlerProvider.
   */
  public SoundPlayerFactoryProvider(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.soundProvider = soundProvider;
    this.sessionProvider = sessionProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Returns a new SoundPlayerFactory on every call, and nothing is cached here.
   */
  @Override
  public SoundPlayerFactory get() {
    return newSoundPlayerFactory();
  }

  public SoundPlayerFactory newSoundPlayerFactory() {
    return new SoundPlayerFactory(
        contextProvider, assetManagerProvider, soundProvider, sessionProvider, handlerProvider);
  }

  /**
   * Static shortcut for the constructor with the same parameter order and no extra checks.
   */
  public static SoundPlayerFactoryProvider create(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider,
      Provider<Handler> handlerProvider) {
    return new SoundPlayerFactoryProvider(
        contextProvider, assetManagerProvider, soundProvider, sessionProvider, handlerProvider);
  }
}
