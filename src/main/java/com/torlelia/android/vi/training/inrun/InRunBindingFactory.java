package com.torlelia.android.vi.training.inrun;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.InRunActivityBinding;

import b.a.c_2;
import javax.a.a_2;

public final class InRunBindingFactory implements c_2<InRunActivityBinding> {
  private final InRunActivity.InRunModule module;

  private final a_2<LayoutInflater> inflaterProvider;

  public InRunBindingFactory(InRunActivity.InRunModule module, a_2<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public InRunActivityBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static InRunBindingFactory create(InRunActivity.InRunModule module,
      a_2<LayoutInflater> inflaterProvider) {
    return new InRunBindingFactory(module, inflaterProvider);
  }

  public static InRunActivityBinding provideBinding(InRunActivity.InRunModule instance, LayoutInflater inflater) {
    return b.a.e.a(instance.provideBinding(inflater),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
