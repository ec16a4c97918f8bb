/*
 * Builds the legal-rights dialog binding from a LayoutInflater that the provider supplies, and
 * delegates the work to the activity module's provideLegalRightsBinding. Both get and provide
 * reach the static helper, which throws rather than let a null binding escape.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.LegalRightsDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LegalRightsDialogBindingFactory implements Factory<LegalRightsDialogBinding> {
  private final HomeActivity.ActivityModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public LegalRightsDialogBindingFactory(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public LegalRightsDialogBinding get() {
    return provide();
  }

  public LegalRightsDialogBinding provide() {
    // The inflater is fetched when this runs, not at construction, so building this factory never
    // calls the provider.
    return provideLegalRightsBinding(module, layoutInflaterProvider.get());
  }

  public static LegalRightsDialogBindingFactory create(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new LegalRightsDialogBindingFactory(module, layoutInflaterProvider);
  }

  public static LegalRightsDialogBinding provideLegalRightsBinding(
      HomeActivity.ActivityModule module, LayoutInflater inflater) {
    // The helper is public and static, so it can also be called with an inflater already in hand.
    return Preconditions.checkNotNull(module.provideLegalRightsBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
