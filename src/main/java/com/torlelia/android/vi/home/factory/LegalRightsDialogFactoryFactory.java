/*
 * Supplies a LegalRightsDialogFactory wired to the three providers held here. It passes on the
 * providers themselves and not their values, so the activity, binding and view-model factory are
 * resolved only when that factory's create runs. Each get returns a new LegalRightsDialogFactory.
 */
package com.torlelia.android.vi.home.factory;

import android.app.Activity;

import com.torlelia.android.vi.binding.LegalRightsDialogBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LegalRightsDialogFactoryFactory implements Factory<LegalRightsDialogFactory> {
  private final Provider<Activity> activityProvider;

  private final Provider<LegalRightsDialogBinding> bindingProvider;

  private final Provider<LegalRightsViewModelFactory> viewModelFactoryProvider;

  public LegalRightsDialogFactoryFactory(Provider<Activity> activityProvider,
      Provider<LegalRightsDialogBinding> bindingProvider,
      Provider<LegalRightsViewModelFactory> viewModelFactoryProvider) {
    this.activityProvider = activityProvider;
    this.bindingProvider = bindingProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public LegalRightsDialogFactory get() {
    return provide();
  }

  public LegalRightsDialogFactory provide() {
    // A null provider is not caught here, but the LegalRightsDialogFactory constructor rejects it,
    // naming index 1, 2 or 3.
    return new LegalRightsDialogFactory(activityProvider, bindingProvider, viewModelFactoryProvider);
  }

  public static LegalRightsDialogFactoryFactory create(Provider<Activity> activityProvider,
      Provider<LegalRightsDialogBinding> bindingProvider,
      Provider<LegalRightsViewModelFactory> viewModelFactoryProvider) {
    // This static method does the same as the constructor, so callers can get a factory without
    // calling new.
    return new LegalRightsDialogFactoryFactory(activityProvider, bindingProvider, viewModelFactoryProvider);
  }
}
