/*
 * Builds PromptPlayer instances by combining five injected dependencies with a caller-supplied
 * EventPrompt and in-event flag. Each dependency is fetched fresh from its Provider on every
 * create call. The constructor and create both reject nulls through the private checkNotNull,
 * which puts the one-based argument position in its message so a failure can be traced to a
 * parameter.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;

import com.torlelia.android.vi.core.EventPrompt;

import javax.inject.Provider;

public final class SoundPlayerFactory {
  private final Provider<Context> contextProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<FocusedPlayerFactory> soundProvider;
  private final Provider<AudioPlayer.Listener> sessionProvider;
  private final Provider<Handler> handlerProvider;

  public SoundPlayerFactory(
      Provider<Context> contextProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<FocusedPlayerFactory> soundProvider,
      Provider<AudioPlayer.Listener> sessionProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = checkNotNull(contextProvider, 1);
    this.assetManagerProvider = checkNotNull(assetManagerProvider, 2);
    this.soundProvider = checkNotNull(soundProvider, 3);
    this.sessionProvider = checkNotNull(sessionProvider, 4);
    this.handlerProvider = checkNotNull(handlerProvider, 5);
  }

  /**
   * Index 6 marks the prompt, and isInEvent is a primitive, so it needs no check. A Provider that
   * returns null fails here rather than in the constructor, with the same index its Provider field
   * got, for example 5 for the Handler.
   */
  public PromptPlayer create(EventPrompt prompt, boolean isInEvent) {
    return new PromptPlayer(checkNotNull(contextProvider.get(), 1),
        checkNotNull(assetManagerProvider.get(), 2),
        checkNotNull(soundProvider.get(), 3),
        checkNotNull(sessionProvider.get(), 4),
        checkNotNull(handlerProvider.get(), 5),
        checkNotNull(prompt, 6),
        isInEvent);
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
