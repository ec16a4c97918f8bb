/*
 * Builds SoundPlayer instances from four injected dependencies plus a caller's path, loop flag,
 * auto-play flag and volume. The Providers are null-checked once at construction, and the values
 * they return are checked again on every create call, with the failing argument's one-based
 * position in the message.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.content.res.AssetManager;

import javax.inject.Provider;

public final class SoundPlayerFactory2 {
  private final Provider<Context> contextProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<FocusedPlayerFactory> soundProvider;
  private final Provider<AudioPlayer.Listener> sessionProvider;

  public SoundPlayerFactory2(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.assetManagerProvider = checkNotNull(assetManagerProvider, 2);
    this.soundProvider = checkNotNull(soundProvider, 3);
    this.sessionProvider = checkNotNull(sessionProvider, 4);
  }

  /**
   * Only path is checked, as index 5, because loop, autoPlay and volume are primitives. Volume
   * reaches SoundPlayer with no range check. The SoundPlayer constructor uses the
   * FocusedPlayerFactory value to create its focus handler, passing itself.
   */
  public SoundPlayer create(String path, boolean loop, boolean autoPlay, float volume) {
    return new SoundPlayer(checkNotNull(contextProvider.get(), 1),
        checkNotNull(assetManagerProvider.get(), 2),
        checkNotNull(soundProvider.get(), 3),
        checkNotNull(sessionProvider.get(), 4),
        checkNotNull(path, 5),
        loop,
        autoPlay,
        volume);
  }

  private static <T> T checkNotNull(T reference, int index) {
    if (reference == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return reference;
  }
}
