/*
 * Supplies the AccountActivityBinding for injection. Each get() resolves a LayoutInflater from the
 * stored provider and passes it to AccountActivity.AccountModule.provideView. AccountComponentImpl
 * wraps this factory in DoubleCheck, so the layout is inflated once per component.
 */
package com.torlelia.android.vi.profile.account;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.AccountActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountViewFactory implements Factory<AccountActivityBinding> {
  private final AccountActivity.AccountModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public AccountViewFactory(AccountActivity.AccountModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public AccountActivityBinding get() {
    return provideView();
  }

  public AccountActivityBinding provideView() {
    return proxyProvideView(module, inflaterProvider.get());
  }

  public static AccountViewFactory create(AccountActivity.AccountModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new AccountViewFactory(module, inflaterProvider);
  }

  public static AccountActivityBinding proxyProvideView(AccountActivity.AccountModule module,
      LayoutInflater inflater) {
    // A null binding from the module becomes a NullPointerException with this message rather than
    // reaching the activity.
    return Preconditions.checkNotNull(module.provideView(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
