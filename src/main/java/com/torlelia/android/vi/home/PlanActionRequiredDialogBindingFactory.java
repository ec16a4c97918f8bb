/*
 * Supplies the plan-action-required dialog binding by handing a LayoutInflater, taken from its
 * provider on each call, to the activity module's providePlanActionRequiredBinding. Both get and
 * provide route through the static helper, so a null binding never reaches a caller and instead
 * raises an exception.
 */
package com.torlelia.android.vi.home;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PlanActionRequiredDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlanActionRequiredDialogBindingFactory implements Factory<PlanActionRequiredDialogBinding> {
  private final HomeActivity.ActivityModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public PlanActionRequiredDialogBindingFactory(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public PlanActionRequiredDialogBinding get() {
    return provide();
  }

  public PlanActionRequiredDialogBinding provide() {
    // The provider is queried at call time, so this factory can be constructed before any inflater
    // exists.
    return providePlanActionRequiredBinding(module, layoutInflaterProvider.get());
  }

  public static PlanActionRequiredDialogBindingFactory create(HomeActivity.ActivityModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new PlanActionRequiredDialogBindingFactory(module, layoutInflaterProvider);
  }

  public static PlanActionRequiredDialogBinding providePlanActionRequiredBinding(
      HomeActivity.ActivityModule module, LayoutInflater inflater) {
    // The exception message states that a non-@Nullable provider method returned null, which
    // points the search at the module.
    return Preconditions.checkNotNull(module.providePlanActionRequiredBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
