/*
 * Writes an already built LoginViewModel and LoginActivityBinding straight into a LoginActivity's
 * fields, replacing any earlier values.
 */
package com.torlelia.android.vi.setup.login;

import com.torlelia.android.vi.binding.LoginActivityBinding;

public final class LoginActivityInjector {
  public static void injectPresenter(LoginActivity instance, LoginViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModel(LoginActivity instance, LoginActivityBinding binding) {
    instance.binding = binding;
  }
}
