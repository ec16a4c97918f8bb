/*
 * Provides the ReferralActivityBinding by inflating it through the ReferralActivityBinder module
 * with a LayoutInflater taken from a provider. get() resolves the inflater and delegates to
 * proxyViewBinder, which throws a NullPointerException if inflateBinding returns null.
 */
package com.torlelia.android.vi.home.referrals;

import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.torlelia.android.vi.binding.ReferralActivityBinding;

import javax.inject.Provider;

public final class ReferralViewFactory implements Factory<ReferralActivityBinding> {
  private final ReferralActivity.ReferralActivityBinder viewModule;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ReferralViewFactory(ReferralActivity.ReferralActivityBinder viewModule, Provider<LayoutInflater> layoutInflaterProvider) {  this.viewModule = viewModule; this.layoutInflaterProvider = layoutInflaterProvider;  }

  @Override
  public ReferralActivityBinding get() {
    // No caching here; ReferralComponentImpl wraps this factory in DoubleCheck, so there the
    // binding is inflated once per component.
    return proxyViewBinder(viewModule, layoutInflaterProvider.get());
  }

  public static ReferralViewFactory create(ReferralActivity.ReferralActivityBinder viewModule, Provider<LayoutInflater> layoutInflaterProvider) {
    return new ReferralViewFactory(viewModule, layoutInflaterProvider);
  }

  /**
   * Static, so inflation can be invoked without a factory instance; a null binding throws instead
   * of being returned.
   */
  public static ReferralActivityBinding proxyViewBinder(ReferralActivity.ReferralActivityBinder viewModule, LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(viewModule.inflateBinding(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
