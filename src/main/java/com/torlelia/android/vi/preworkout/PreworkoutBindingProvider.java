/*
 * Supplies a PoorGpsDialogBinding by asking a DialogBindingInflater module to inflate it. The
 * LayoutInflater is resolved on each get call, and a null result is rejected.
 */
package com.torlelia.android.vi.preworkout;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.PoorGpsDialogBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreworkoutBindingProvider implements Factory<PoorGpsDialogBinding> {
  private final DialogBindingInflater module;

  private final Provider<LayoutInflater> inflater;

  public PreworkoutBindingProvider(
      DialogBindingInflater module,
      Provider<LayoutInflater> inflater) {
    this.module = module;
    this.inflater = inflater;
  }

  /**
   * Each call resolves the inflater and asks the module to inflate again.
   */
  @Override
  public PoorGpsDialogBinding get() {
    return providePoorGpsDialog(module, inflater.get());
  }

  public static PreworkoutBindingProvider create(
      DialogBindingInflater module,
      Provider<LayoutInflater> inflater) {
    return new PreworkoutBindingProvider(module, inflater);
  }

  /**
   * Static, so the same inflation and null check can run without a Provider instance. A null from
   * inflatePoorGpsDialog throws NullPointerException with the given message instead of reaching
   * the caller.
   */
  public static PoorGpsDialogBinding providePoorGpsDialog(DialogBindingInflater module,
      LayoutInflater inflater) {
    return Preconditions.checkNotNull(
        module.inflatePoorGpsDialog(inflater),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
