/*
 * Injection factory that builds a new MediaFilePlayerFactory on every get(). It hands over the
 * Context and FocusedPlayerFactory providers unresolved, so they are read only when a player is
 * created.
 */
package com.torlelia.android.vi.audio;

import android.content.Context;

import javax.inject.Provider;

public final class MediaFilePlayerFactoryProvider implements dagger.internal.Factory<MediaFilePlayerFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider;

  public MediaFilePlayerFactoryProvider(
      Provider<Context> contextProvider,
      Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.focusedPlayerFactoryProvider = focusedPlayerFactoryProvider;
  }

  @Override
  public MediaFilePlayerFactory get() {
    return provideInstance();
  }

  public MediaFilePlayerFactory provideInstance() {
    return new MediaFilePlayerFactory(contextProvider, focusedPlayerFactoryProvider);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static MediaFilePlayerFactoryProvider create(
      Provider<Context> contextProvider,
      Provider<FocusedPlayerFactory> focusedPlayerFactoryProvider) {
    return new MediaFilePlayerFactoryProvider(contextProvider, focusedPlayerFactoryProvider);
  }
}
