/*
 * Wraps four Providers so a dependency graph can obtain a SoundPlayerFactory2 through the Factory
 * interface, passing the Providers on unfetched. Unlike SoundPlayerFactoryProvider, it carries no
 * Handler.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundPlayerFactoryProvider2 implements Factory<SoundPlayerFactory2> {
  private final Provider<Context> contextProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<FocusedPlayerFactory> soundProvider;
  private final Provider<AudioPlayer.Listener> sessionProvider;

  /**
   * Nothing is null-checked here. A null Provider makes SoundPlayerFactory2's constructor throw at
   * get(), reporting its position from 1 to 4.
   */
  public SoundPlayerFactoryProvider2(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider) {
    this.contextProvider = contextProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.soundProvider = soundProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Builds a fresh SoundPlayerFactory2 on each call rather than reusing one.
   */
  @Override
  public SoundPlayerFactory2 get() {
    return newSoundPlayerFactory2();
  }

  public SoundPlayerFactory2 newSoundPlayerFactory2() {
    return new SoundPlayerFactory2(
        contextProvider, assetManagerProvider, soundProvider, sessionProvider);
  }

  /**
   * Static shortcut for the constructor with the same argument order.
   */
  public static SoundPlayerFactoryProvider2 create(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider) {
    return new SoundPlayerFactoryProvider2(
        contextProvider, assetManagerProvider, soundProvider, sessionProvider);
  }
}
