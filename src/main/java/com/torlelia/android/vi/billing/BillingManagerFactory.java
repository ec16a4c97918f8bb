package com.torlelia.android.vi.billing;

import android.os.Handler;

import b.a.c_2;

import javax.a.a_2;

/**
 * Each get() builds a fresh BillingLibraryWrapper from the providers' current values; nothing is
 * cached here.
 */
public final class BillingManagerFactory implements c_2<BillingLibraryWrapper> {
  private final a_2<com.android.billingclient.api.b_2.a_2> billingClientProvider;

  private final a_2<Handler> handlerProvider;

  public BillingManagerFactory(
      a_2<com.android.billingclient.api.b_2.a_2> billingClientProvider, a_2<Handler> handlerProvider) {
    this.billingClientProvider = billingClientProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public BillingLibraryWrapper get() {
    // Both providers are resolved now, at construction, not later.
    return new BillingLibraryWrapper(billingClientProvider.get(), handlerProvider.get());
  }

  public static BillingManagerFactory create(
      a_2<com.android.billingclient.api.b_2.a_2> billingClientProvider, a_2<Handler> handlerProvider) {
    return new BillingManagerFactory(billingClientProvider, handlerProvider);
  }
}
