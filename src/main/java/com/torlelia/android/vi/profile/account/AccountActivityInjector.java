/*
 * Writes injected values straight into AccountActivity's package-private view and presenter
 * fields. The component calls injectView before injectPresenter.
 */
package com.torlelia.android.vi.profile.account;

import com.torlelia.android.vi.binding.AccountActivityBinding;

public final class AccountActivityInjector {
  public static void injectView(AccountActivity instance, AccountActivityBinding view) {
    instance.view = view;
  }

  public static void injectPresenter(AccountActivity instance, AccountViewModel presenter) {
    instance.presenter = presenter;
  }
}
