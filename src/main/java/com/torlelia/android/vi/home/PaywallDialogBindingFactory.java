/*
 * Builds a PaywallDialogBinding by passing a LayoutInflater, fetched from its provider on each
 * call, to PaywallDialogInflater.inflatePaywallDialog. The PaywallDialogInflater is fixed at
 * construction and reused on every call. The static providePaywallBinding throws when
 * inflatePaywallDialog returns null.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PaywallDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaywallDialogBindingFactory implements Factory<PaywallDialogBinding> {
  /**
   * Unlike the other binding factories in this package, the layout comes from this object and not
   * from the activity module.
   */
  private final PaywallDialogInflater paywallDialogInflater;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public PaywallDialogBindingFactory(PaywallDialogInflater paywallDialogInflater,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.paywallDialogInflater = paywallDialogInflater;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public PaywallDialogBinding get() {
    return provide();
  }

  public PaywallDialogBinding provide() {
    // Only the LayoutInflater is looked up again on each call.
    return providePaywallBinding(paywallDialogInflater, layoutInflaterProvider.get());
  }

  public static PaywallDialogBindingFactory create(PaywallDialogInflater paywallDialogInflater,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new PaywallDialogBindingFactory(paywallDialogInflater, layoutInflaterProvider);
  }

  public static PaywallDialogBinding providePaywallBinding(
      PaywallDialogInflater paywallDialogInflater, LayoutInflater inflater) {
    return Preconditions.checkNotNull(paywallDialogInflater.inflatePaywallDialog(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
