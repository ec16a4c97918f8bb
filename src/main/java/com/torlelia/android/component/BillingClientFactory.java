/*
 * Provides BillingClient.Builder to the graph: get fetches a Context from its provider and passes
 * it to AppModule.billingClient.
 */
package com.torlelia.android.component;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingClientFactory implements Factory<BillingClient.Builder> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public BillingClientFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClient.Builder get() {
    // The Context is fetched per call, so the builder is tied to whatever Context the provider
    // returns at that moment.
    return proxyBillingClient(appModule, contextProvider.get());
  }

  public static BillingClientFactory create(
      AppModule appModule, Provider<Context> contextProvider) {
    return new BillingClientFactory(appModule, contextProvider);
  }

  /**
   * Guards against a null module result by throwing a NullPointerException carrying this message.
   */
  public static BillingClient.Builder proxyBillingClient(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.billingClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
