/*
 * Supplies AppReviewDialog instances, built from a context, a CacheFactory and an
 * AppReviewDialogBinding taken from their providers.
 */
package com.torlelia.android.vi.home.cache;

import android.content.Context;

import com.torlelia.android.vi.binding.AppReviewDialogBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheProviderFactory implements Factory<AppReviewDialog> {
  private final Provider<Context> context;

  private final Provider<CacheFactory> cacheFactory;

  /**
   * Provider for the AppReviewDialogBinding that is passed as the dialog's third constructor
   * argument.
   */
  private final Provider<AppReviewDialogBinding> analyticsProvider;

  public CacheProviderFactory(Provider<Context> context, Provider<CacheFactory> cacheFactory, Provider<AppReviewDialogBinding> analyticsProvider) {
    this.context = context;
    this.cacheFactory = cacheFactory;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppReviewDialog get() {
    return create();
  }

  /**
   * Each call resolves all three providers at that moment and returns a new dialog, so repeated
   * get calls never share a dialog instance.
   */
  public AppReviewDialog create() {
    return new AppReviewDialog(context.get(), cacheFactory.get(), analyticsProvider.get());
  }

  public static CacheProviderFactory create(Provider<Context> context, Provider<CacheFactory> cacheFactory,
      Provider<AppReviewDialogBinding> analyticsProvider) {
    return new CacheProviderFactory(context, cacheFactory, analyticsProvider);
  }
}
