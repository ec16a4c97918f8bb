/*
 * Writes an already built view model and view binding straight into a ForgotPasswordActivity's
 * fields, replacing whatever they held before.
 */
package com.torlelia.android.vi.setup.login;

import com.torlelia.android.vi.binding.ForgotPasswordBinding;

public final class ForgotPasswordInjector {
  public static void injectKeyField(ForgotPasswordActivity instance,
      ForgotPasswordViewModel keyField) {
    instance.viewModel = keyField;
  }

  public static void injectBinding(ForgotPasswordActivity instance, ForgotPasswordBinding binding) {
    instance.binding = binding;
  }
}
