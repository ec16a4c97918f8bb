/*
 * Builds MediaFilePlayer instances for a URI and listener, taking a fresh Context and
 * FocusedPlayerFactory from the providers on each create call.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;

import javax.inject.Provider;

public final class MediaFilePlayerFactory {
  private final Provider<Context> contextProvider;

  private final Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider;

  public MediaFilePlayerFactory(Provider<Context> contextProvider, Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider) {
    this.contextProvider = checkNotNullArg(contextProvider, 1);
    this.focusedPlayerFactoryProvider = checkNotNullArg(focusedPlayerFactoryProvider, 2);
  }

  public MediaFilePlayer create(String uri, AudioPlayer.Listener listener) {
    return new MediaFilePlayer(checkNotNullArg(contextProvider.get(), 1), checkNotNullArg(focusedPlayerFactoryProvider.get(), 2), checkNotNullArg(uri, 3), checkNotNullArg(listener, 4));
  }

  /**
   * Any null throws NullPointerException with the argument's 1-based position. In the constructor
   * the positions refer to the two providers; in create they refer to the four player arguments.
   */
  private static <T> T checkNotNullArg(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }
}
