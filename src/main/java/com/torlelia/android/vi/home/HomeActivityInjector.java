/*
 * Static setters that store a HomeActivityBinding and a HomeViewModel into a HomeActivity's
 * binding and viewModel fields; HomeComponent calls both during inject.
 */
package com.torlelia.android.vi.home;

import com.torlelia.android.vi.binding.HomeActivityBinding;

public final class HomeActivityInjector {

  public static void injectToolbar(HomeActivity instance, HomeActivityBinding toolbar) {
    instance.binding = toolbar;
  }

  public static void injectPresenter(HomeActivity instance, HomeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
