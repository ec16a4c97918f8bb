/*
 * Creates PopupDialog instances, combining three injected providers with a callback supplied at
 * each create call. Null checks run twice: once on the providers when the factory is built, and
 * again on the values they yield, plus the callback, when create runs.
 */
package com.torlelia.android.vi.home;

import android.content.Context;

import com.torlelia.android.vi.binding.TreadmillDialogBinding;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemPresenterFactory {
  private final Provider<Context> contextProvider;

  private final Provider<HomeRouter> navigatorProvider;

  private final Provider<TreadmillDialogBinding> adapterProvider;

  public ItemPresenterFactory(Provider<Context> contextProvider,
      Provider<HomeRouter> navigatorProvider, Provider<TreadmillDialogBinding> adapterProvider) {
    this.contextProvider = requireArg(contextProvider, 1);
    this.navigatorProvider = requireArg(navigatorProvider, 2);
    this.adapterProvider = requireArg(adapterProvider, 3);
  }

  public PopupDialog create(Function0<Unit> homeWork) {
    return new PopupDialog(
      requireArg(contextProvider.get(), 1), 
      requireArg(navigatorProvider.get(), 2), 
      requireArg(adapterProvider.get(), 3), 
      requireArg(homeWork, 4));
  }

  /**
   * Throws NullPointerException carrying the argument's 1-based index; for example a null homeWork
   * gives "Argument index: 4", while a null router from its provider gives index 2.
   */
  private static <T> T requireArg(T arg, int index) {
    if (arg == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return arg;
  }
}
