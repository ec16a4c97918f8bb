/*
 * Builds InRunDialog instances, taking a binding and a presenter from the injected providers on
 * each create call and the Context from the caller. Every provider and argument is null-checked
 * first. A null raises NullPointerException whose message carries the argument index: 1 for
 * binding, 2 for presenter and 3 for context.
 */
package com.torlelia.android.vi.training.inrun.dialog;

import android.content.Context;

import com.torlelia.android.vi.binding.InRunTestDialogBinding;

import javax.inject.Provider;

public final class InRunDialogAutoFactory {

  private final Provider<InRunTestDialogBinding> bindingProvider;

  private final Provider<InRunPresenter> presenterProvider;

  public InRunDialogAutoFactory(
      Provider<InRunTestDialogBinding> bindingProvider,
      Provider<InRunPresenter> presenterProvider) {
    this.bindingProvider = checkNotNull(bindingProvider, 1);
    this.presenterProvider = checkNotNull(presenterProvider, 2);
  }

  public InRunDialog create(Context context) {
    return new InRunDialog(
        checkNotNull(bindingProvider.get(), 1),
        checkNotNull(presenterProvider.get(), 2),
        checkNotNull(context, 3));
  }

  private static <T> T checkNotNull(T reference, int argumentIndex) {
    if (reference == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return reference;
  }
}
