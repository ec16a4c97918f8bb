/*
 * Supplies a TreadmillDialogBinding by asking a DialogBindingInflater module to inflate it. The
 * LayoutInflater is resolved on each get call, and a null result is rejected.
 */
package com.torlelia.android.vi.preworkout;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.TreadmillDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreworkoutViewProvider implements Factory<TreadmillDialogBinding> {
  private final DialogBindingInflater module;

  private final Provider<LayoutInflater> inflater;

  public PreworkoutViewProvider(
      DialogBindingInflater module,
      Provider<LayoutInflater> inflater) {
    this.module = module;
    this.inflater = inflater;
  }

  /**
   * Each call resolves the inflater and asks the module to inflate again.
   */
  @Override
  public TreadmillDialogBinding get() {
    return provideTreadmillDialog(module, inflater.get());
  }

  public static PreworkoutViewProvider create(
      DialogBindingInflater module,
      Provider<LayoutInflater> inflater) {
    return new PreworkoutViewProvider(module, inflater);
  }

  /**
   * Static, so the same inflation and null check can run without a Provider instance. A null from
   * inflateAceTreadmillDialog throws NullPointerException with the given message instead of
   * reaching the caller.
   */
  public static TreadmillDialogBinding provideTreadmillDialog(DialogBindingInflater module,
      LayoutInflater inflater) {
    return Preconditions.checkNotNull(
        module.inflateAceTreadmillDialog(inflater),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
