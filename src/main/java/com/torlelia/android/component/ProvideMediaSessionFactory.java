/*
 * Creates a MediaSessionCompat through SystemServices.createMediaSession, using a Context resolved
 * from its provider on each get(). Every get() triggers a createMediaSession call, so whether
 * callers share one session depends on scoping outside this class.
 */
package com.torlelia.android.component;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideMediaSessionFactory implements Factory<MediaSessionCompat> {
  private final SystemServices systemServices;

  private final Provider<Context> contextProvider;

  public ProvideMediaSessionFactory(SystemServices systemServices,
      Provider<Context> contextProvider) {
    this.systemServices = systemServices;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaSessionCompat get() {
    return provideMediaSession(systemServices, contextProvider.get());
  }

  public static ProvideMediaSessionFactory create(SystemServices systemServices,
      Provider<Context> contextProvider) {
    return new ProvideMediaSessionFactory(systemServices, contextProvider);
  }

  /**
   * Rejects a null session with NullPointerException and the fixed message.
   */
  public static MediaSessionCompat provideMediaSession(SystemServices instance, Context context) {
    return Preconditions.checkNotNull(instance.createMediaSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
