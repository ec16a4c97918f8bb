/*
 * Dagger factory that builds a new BillingLibraryWrapper on every get() call. It takes a
 * BillingClient.Builder and a Handler from its two providers at that moment, not when the factory
 * is constructed.
 */
package com.torlelia.android.vi.billing;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingManagerFactory implements Factory<BillingLibraryWrapper> {
  private final Provider<com.android.billingclient.api.BillingClient.Builder> billingClientProvider;

  private final Provider<Handler> handlerProvider;

  public BillingManagerFactory(
      Provider<com.android.billingclient.api.BillingClient.Builder> billingClientProvider, Provider<Handler> handlerProvider) {
    this.billingClientProvider = billingClientProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public BillingLibraryWrapper get() {
    return new BillingLibraryWrapper(billingClientProvider.get(), handlerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores both providers and resolves neither until
   * get().
   */
  public static BillingManagerFactory create(
      Provider<com.android.billingclient.api.BillingClient.Builder> billingClientProvider, Provider<Handler> handlerProvider) {
    return new BillingManagerFactory(billingClientProvider, handlerProvider);
  }
}
