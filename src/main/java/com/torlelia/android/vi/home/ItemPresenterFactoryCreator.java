/*
 * Dagger factory for ItemPresenterFactory that forwards the three providers without resolving
 * them. Because ItemPresenterFactory receives the providers and not their values, the Context,
 * HomeRouter and TreadmillDialogBinding are fetched from those providers on every create call
 * there.
 */
package com.torlelia.android.vi.home;

import android.content.Context;

import dagger.internal.Factory;

import com.torlelia.android.vi.binding.TreadmillDialogBinding;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ItemPresenterFactoryCreator implements Factory<ItemPresenterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<HomeRouter> navigatorProvider;

  private final Provider<TreadmillDialogBinding> adapterProvider;

  public ItemPresenterFactoryCreator(Provider<Context> contextProvider,
      Provider<HomeRouter> navigatorProvider, Provider<TreadmillDialogBinding> adapterProvider) {
    // No null check here; a null provider is rejected later by ItemPresenterFactory's constructor,
    // when get runs.
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ItemPresenterFactory get() {
    return new ItemPresenterFactory(contextProvider, navigatorProvider, adapterProvider);
  }

  public static ItemPresenterFactoryCreator create(Provider<Context> contextProvider,
      Provider<HomeRouter> navigatorProvider, Provider<TreadmillDialogBinding> adapterProvider) {
    return new ItemPresenterFactoryCreator(contextProvider, navigatorProvider, adapterProvider);
  }
}
