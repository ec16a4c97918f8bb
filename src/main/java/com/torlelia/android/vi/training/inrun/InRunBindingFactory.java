/*
 * Produces an InRunActivityBinding on each get() by pulling a LayoutInflater from inflaterProvider
 * and handing it to the module's provideBinding, keeping nothing between calls. The static
 * provideBinding can be called without a factory instance, and create is a plain constructor call.
 */
package com.torlelia.android.vi.training.inrun;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.InRunActivityBinding;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InRunBindingFactory implements Factory<InRunActivityBinding> {
  private final InRunActivity.InRunModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public InRunBindingFactory(InRunActivity.InRunModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public InRunActivityBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static InRunBindingFactory create(InRunActivity.InRunModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new InRunBindingFactory(module, inflaterProvider);
  }

  /**
   * A null from the module's provideBinding makes checkNotNull throw with the fixed message, so
   * callers never receive null.
   */
  public static InRunActivityBinding provideBinding(InRunActivity.InRunModule instance, LayoutInflater inflater) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideBinding(inflater),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
