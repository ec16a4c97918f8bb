/*
 * Exposes SystemServices.getContentResolver as a ContentResolver binding, querying SystemServices
 * again on each get() and caching nothing.
 */
package com.torlelia.android.component;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContentResolverFactory implements Factory<ContentResolver> {
  private final SystemServices systemServices;

  public ProvideContentResolverFactory(SystemServices systemServices) {
    this.systemServices = systemServices;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(systemServices);
  }

  public static ProvideContentResolverFactory create(SystemServices systemServices) {
    return new ProvideContentResolverFactory(systemServices);
  }

  /**
   * Returns the result of getContentResolver unchanged unless it is null; in that case
   * Preconditions throws NullPointerException with the fixed message, so callers need no null
   * check of their own.
   */
  public static ContentResolver provideContentResolver(SystemServices instance) {
    return Preconditions.checkNotNull(instance.getContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
