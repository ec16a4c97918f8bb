/*
 * Supplies a HomeActivityBinding by taking a LayoutInflater from the injected provider and passing
 * it to the activity module's provideHomeBinding. Both get and provide go through the static
 * provideHomeBinding, which throws instead of returning null, so a caller never receives a null
 * binding.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HomeActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HomeActivityBindingFactory implements Factory<HomeActivityBinding> {
  private final HomeActivity.ActivityModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public HomeActivityBindingFactory(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public HomeActivityBinding get() {
    return provide();
  }

  public HomeActivityBinding provide() {
    // A new inflater is requested on every call and the result is not kept, so each call asks the
    // module again.
    return provideHomeBinding(module, layoutInflaterProvider.get());
  }

  public static HomeActivityBindingFactory create(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new HomeActivityBindingFactory(module, layoutInflaterProvider);
  }

  public static HomeActivityBinding provideHomeBinding(HomeActivity.ActivityModule module,
      LayoutInflater inflater) {
    // A null from the module raises an exception here, and its message names the broken non-null
    // contract.
    return Preconditions.checkNotNull(module.provideHomeBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
