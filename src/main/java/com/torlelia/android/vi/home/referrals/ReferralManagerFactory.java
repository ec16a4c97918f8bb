/*
 * Builds a ReferralDialog from a Context, a ReferralPresenterFactory and a ReferralDialogBinding,
 * each resolved from its provider when get() is called. Nothing is cached or null-checked here, so
 * every get() yields a new dialog with whatever the providers return.
 */
package com.torlelia.android.vi.home.referrals;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.binding.ReferralDialogBinding;

import javax.inject.Provider;

public final class ReferralManagerFactory implements Factory<ReferralDialog> {
  private final Provider<Context> contextProvider;

  private final Provider<ReferralPresenterFactory> presenterFactoryProvider;

  private final Provider<ReferralDialogBinding> helperProvider;

  public ReferralManagerFactory(Provider<Context> contextProvider, Provider<ReferralPresenterFactory> presenterFactoryProvider, Provider<ReferralDialogBinding> helperProvider) {  this.contextProvider = contextProvider; this.presenterFactoryProvider = presenterFactoryProvider; this.helperProvider = helperProvider;  }

  @Override
  public ReferralDialog get() {
    // The dialog gets the ReferralPresenterFactory, not a model; ReferralPresenterFactory.create
    // takes the dialog as an argument, so the model can only be built once the dialog exists.
    return new ReferralDialog(contextProvider.get(), presenterFactoryProvider.get(), helperProvider.get());
  }

  public static ReferralManagerFactory create(Provider<Context> contextProvider, Provider<ReferralPresenterFactory> presenterFactoryProvider, Provider<ReferralDialogBinding> helperProvider) {
    return new ReferralManagerFactory(contextProvider, presenterFactoryProvider, helperProvider);
  }
}
