/*
 * Produces a ReferralDialogBinding by passing a LayoutInflater from the provider to the activity
 * module's provideReferralBinding. Both get and provide use the static helper, which throws if the
 * module yields null.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ReferralDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReferralDialogBindingFactory implements Factory<ReferralDialogBinding> {
  private final HomeActivity.ActivityModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ReferralDialogBindingFactory(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public ReferralDialogBinding get() {
    return provide();
  }

  public ReferralDialogBinding provide() {
    // A fresh inflater is requested per call, and no binding is kept between calls.
    return provideReferralBinding(module, layoutInflaterProvider.get());
  }

  public static ReferralDialogBindingFactory create(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ReferralDialogBindingFactory(module, layoutInflaterProvider);
  }

  public static ReferralDialogBinding provideReferralBinding(HomeActivity.ActivityModule module,
      LayoutInflater inflater) {
    // This static helper takes an inflater directly, for callers that have one without a provider.
    return Preconditions.checkNotNull(module.provideReferralBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
