/*
 * Produces a ForgotPasswordBinding by having a ForgotPasswordScreen inflate it with a
 * LayoutInflater taken from a provider, without caching the result.
 */
package com.torlelia.android.vi.setup.login;

import static dagger.internal.Preconditions.checkNotNull;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ForgotPasswordBinding;
import com.torlelia.android.vi.setup.login.ForgotPasswordActivity.ForgotPasswordScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewFactory implements Factory<ForgotPasswordBinding> {
  private final ForgotPasswordScreen screen;

  private final Provider<LayoutInflater> inflaterProvider;

  public ForgotPasswordViewFactory(ForgotPasswordScreen screen,
      Provider<LayoutInflater> inflaterProvider) {
    this.screen = screen;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public ForgotPasswordBinding get() {
    // The inflater is fetched on every call, so its provider's scoping decides whether all
    // bindings share one inflater.
    return provideBinding(screen, inflaterProvider.get());
  }

  public static ForgotPasswordViewFactory create(ForgotPasswordScreen screen,
      Provider<LayoutInflater> inflaterProvider) {
    return new ForgotPasswordViewFactory(screen, inflaterProvider);
  }

  /**
   * Can be called without a factory instance; if inflateBinding returns null, checkNotNull throws
   * a NullPointerException with the message below.
   */
  public static ForgotPasswordBinding provideBinding(ForgotPasswordScreen screen,
      LayoutInflater inflater) {
    return checkNotNull(screen.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
