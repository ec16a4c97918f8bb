/*
 * Supplies an Analytics client by resolving a Context from its provider on each get() and handing
 * it to AppModule2.createAnalytics. A null result is turned into a NullPointerException with the
 * fixed message.
 */
package com.torlelia.android.component;

import android.content.Context;

import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<Analytics> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public ProvideAnalyticsFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the Context anew on every call, so whether the same Context is reused depends only on
   * the provider passed in.
   */
  @Override
  public Analytics get() {
    return provideAnalytics(module, contextProvider.get());
  }

  public static ProvideAnalyticsFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new ProvideAnalyticsFactory(module, contextProvider);
  }

  public static Analytics provideAnalytics(AppModule2 instance, Context context) {
    return Preconditions.checkNotNull(instance.createAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
