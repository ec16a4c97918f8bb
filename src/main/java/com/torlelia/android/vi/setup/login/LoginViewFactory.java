/*
 * Produces a LoginActivityBinding by asking a LoginViewBinder to inflate it with a LayoutInflater
 * fetched from a provider on each get; the binding itself is not cached here.
 */
package com.torlelia.android.vi.setup.login;

import static dagger.internal.Preconditions.checkNotNull;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.LoginActivityBinding;
import com.torlelia.android.vi.setup.login.LoginActivity.LoginViewBinder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewFactory implements Factory<LoginActivityBinding> {
  private final LoginViewBinder viewBinder;

  private final Provider<LayoutInflater> inflaterProvider;

  public LoginViewFactory(LoginViewBinder viewBinder,
      Provider<LayoutInflater> inflaterProvider) {
    this.viewBinder = viewBinder;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public LoginActivityBinding get() {
    return provideBinding(viewBinder, inflaterProvider.get());
  }

  public static LoginViewFactory create(LoginViewBinder viewBinder,
      Provider<LayoutInflater> inflaterProvider) {
    return new LoginViewFactory(viewBinder, inflaterProvider);
  }

  /**
   * Static, so it can run without a factory instance; if inflate returns null, checkNotNull throws
   * a NullPointerException with the message below instead of returning null.
   */
  public static LoginActivityBinding provideBinding(LoginViewBinder viewBinder,
      LayoutInflater inflater) {
    return checkNotNull(viewBinder.inflate(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
