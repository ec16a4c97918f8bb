package com.torlelia.android.vi.training.inrun;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.InRunTestDialogBinding;

import b.a.c_2;
import javax.a.a_2;

/**
 * Supplies an InRunTestDialogBinding, but through the module's provideSummaryBinding method. Each
 * get() pulls a fresh LayoutInflater and calls the module again, so nothing is cached.
 */
public final class InRunSecondaryBindingFactory implements c_2<InRunTestDialogBinding> {
  private final InRunActivity.InRunModule module;

  private final a_2<LayoutInflater> inflaterProvider;

  public InRunSecondaryBindingFactory(InRunActivity.InRunModule module,
                                      a_2<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public InRunTestDialogBinding get() {
    return provideSummaryBinding(module, inflaterProvider.get());
  }

  public static InRunSecondaryBindingFactory create(
      InRunActivity.InRunModule module, a_2<LayoutInflater> inflaterProvider) {
    return new InRunSecondaryBindingFactory(module, inflaterProvider);
  }

  public static InRunTestDialogBinding provideSummaryBinding(InRunActivity.InRunModule instance, LayoutInflater inflater) {
    return b.a.e.a(instance.provideSummaryBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
