/*
 * Lets the dependency graph obtain the test-dialog binding as a Factory: the module does the
 * actual creation, and this class only supplies it with an inflater taken at call time.
 */
package com.torlelia.android.vi.training.inrun;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.InRunTestDialogBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an InRunTestDialogBinding through the module's provideTestDialogBinding method. Each
 * get() pulls a fresh LayoutInflater and calls the module again, so nothing is cached.
 */
public final class InRunSecondaryBindingFactory implements Factory<InRunTestDialogBinding> {
  private final InRunActivity.InRunModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public InRunSecondaryBindingFactory(InRunActivity.InRunModule module,
                                      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public InRunTestDialogBinding get() {
    // The inflater is fetched before the module is called, so a failing provider throws before any
    // binding is created.
    return provideSummaryBinding(module, inflaterProvider.get());
  }

  public static InRunSecondaryBindingFactory create(
      InRunActivity.InRunModule module, Provider<LayoutInflater> inflaterProvider) {
    return new InRunSecondaryBindingFactory(module, inflaterProvider);
  }

  /**
   * Named provideSummaryBinding but delegates to the module's provideTestDialogBinding; a null
   * from the module makes checkNotNull throw with the fixed message, so callers never see null.
   */
  public static InRunTestDialogBinding provideSummaryBinding(InRunActivity.InRunModule instance, LayoutInflater inflater) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTestDialogBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
