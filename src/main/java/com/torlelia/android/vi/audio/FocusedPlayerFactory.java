/*
 * Creates a FocusedPlayer for a given AudioPlayer, fetching the AudioFocusManager from the
 * provider on every create call.
 */
package com.torlelia.android.vi.audio;

import javax.inject.Provider;

public final class FocusedPlayerFactory {
  private final Provider<AudioFocusManager> focusManagerProvider;

  public FocusedPlayerFactory(Provider<AudioFocusManager> focusManagerProvider) {
    this.focusManagerProvider = checkNotNullArg(focusManagerProvider, 1);
  }

  public FocusedPlayer create(AudioPlayer audioPlayer) {
    return new FocusedPlayer(checkNotNullArg(focusManagerProvider.get(), 1), checkNotNullArg(audioPlayer, 2));
  }

  /**
   * A null throws NullPointerException naming the argument's 1-based position; the manager check
   * in create reuses position 1.
   */
  private static <T> T checkNotNullArg(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }
}
