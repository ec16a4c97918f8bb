/*
 * Writes an injected presenter and binding straight into NicknameActivity's package-private
 * fields; NicknameComponent.injectActivity calls both, presenter first.
 */
package com.torlelia.android.vi.setup.name;

import com.torlelia.android.vi.binding.NicknameActivityBinding;

public final class NicknameActivityInjector {
  public static void injectPresenter(NicknameActivity instance, NicknameViewModel presenter) {
    instance.presenter = presenter;
  }

  public static void injectBinding(NicknameActivity instance, NicknameActivityBinding binding) {
    instance.binding = binding;
  }
}
