/*
 * Builds MusicPlayer instances for a given music URL from five injected providers. The constructor
 * rejects a null provider once, by position. Each create call then resolves four of them on the
 * spot and null-checks each result. The MediaSessionCompat provider is passed through unresolved,
 * so no session is obtained while create runs.
 */
package com.torlelia.android.vi.music;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.media.session.MediaSessionCompat;

import com.torlelia.android.vi.asr2.PromptQueue;
import com.torlelia.android.vi.di.AnalyticsManager;

import javax.inject.Provider;

public final class AudioSessionFactory {
  private final Provider<Context> context;

  private final Provider<AnalyticsManager> preferences;

  private final Provider<AudioManager> audioManager;

  private final Provider<PromptQueue> playbackListener;

  private final Provider<MediaSessionCompat> mediaSession;

  public AudioSessionFactory(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> preferencesProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PromptQueue> playbackListenerProvider,
      Provider<MediaSessionCompat> mediaSessionProvider) {
    // Positions 1 to 5 follow the parameter order. For example, a null AudioManager provider fails
    // here with "Argument index: 3", before any create call can dereference it.
    this.context = requireNonNull(contextProvider, 1);
    this.preferences = requireNonNull(preferencesProvider, 2);
    this.audioManager = requireNonNull(audioManagerProvider, 3);
    this.playbackListener = requireNonNull(playbackListenerProvider, 4);
    this.mediaSession = requireNonNull(mediaSessionProvider, 5);
  }

  /**
   * Context, analytics, audio manager and prompt queue are resolved at call time, so each player
   * gets whatever those providers yield at that moment. musicUrl is not checked and may be null.
   */
  public MusicPlayer create(String musicUrl) {
    return new MusicPlayer(
        requireNonNull(context.get(), 1),
        requireNonNull(preferences.get(), 2),
        requireNonNull(audioManager.get(), 3),
        requireNonNull(playbackListener.get(), 4),
        mediaSession,
        musicUrl);
  }

  /**
   * Returns t unchanged, or throws NullPointerException whose message ends with the given index.
   */
  private static <T> T requireNonNull(T t, int index) {
    if (t == null) {
      throw new NullPointerException(
          "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
              + index);
    }
    return t;
  }
}
