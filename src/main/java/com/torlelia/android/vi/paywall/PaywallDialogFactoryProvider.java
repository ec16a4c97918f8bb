/*
 * Dagger Factory that wraps the binding and presenter factory providers and returns a new
 * PaywallDialogFactory on every get call. A null provider is caught only by that factory's
 * constructor.
 */
package com.torlelia.android.vi.paywall;

import com.torlelia.android.vi.binding.PaywallDialogBinding;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaywallDialogFactoryProvider implements Factory<PaywallDialogFactory> {
  private final Provider<PaywallDialogBinding> service;

  private final Provider<PaywallPresenterFactory> factory;

  public PaywallDialogFactoryProvider(
      Provider<PaywallDialogBinding> service, Provider<PaywallPresenterFactory> factory) {
    this.service = service;
    this.factory = factory;
  }

  @Override
  public PaywallDialogFactory get() {
    return new PaywallDialogFactory(service, factory);
  }

  /**
   * Same as the constructor, with the same two providers.
   */
  public static PaywallDialogFactoryProvider create(
      Provider<PaywallDialogBinding> service, Provider<PaywallPresenterFactory> factory) {
    return new PaywallDialogFactoryProvider(service, factory);
  }
}
