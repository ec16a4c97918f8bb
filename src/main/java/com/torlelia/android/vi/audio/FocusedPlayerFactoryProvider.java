/*
 * Injection factory that builds a new FocusedPlayerFactory around the same AudioFocusManager
 * provider on every get().
 */
package com.torlelia.android.vi.audio;

import javax.inject.Provider;

public final class FocusedPlayerFactoryProvider implements dagger.internal.Factory<FocusedPlayerFactory> {
  private final Provider<AudioFocusManager> focusManagerProvider;

  public FocusedPlayerFactoryProvider(Provider<AudioFocusManager> focusManagerProvider) {
    this.focusManagerProvider = focusManagerProvider;
  }

  @Override
  public FocusedPlayerFactory get() {
    return provideInstance();
  }

  public FocusedPlayerFactory provideInstance() {
    // Passes the provider itself, not a resolved manager, so the manager is looked up only when a
    // FocusedPlayer is created.
    return new FocusedPlayerFactory(focusManagerProvider);
  }

  public static FocusedPlayerFactoryProvider create(
      Provider<AudioFocusManager> focusManagerProvider) {
    return new FocusedPlayerFactoryProvider(focusManagerProvider);
  }
}
