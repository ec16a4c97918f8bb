/*
 * A Dagger-style factory for the check page's binding. Each get() takes a LayoutInflater from its
 * provider and asks the ViewBindingModule to inflate a fresh HrCheckingFragmentBinding, so
 * repeated calls give separate view trees.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrCheckingFragmentBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewBindingFactory implements Factory<HrCheckingFragmentBinding> {
  private final CheckingHrFragment.ViewBindingModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public ViewBindingFactory(CheckingHrFragment.ViewBindingModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public HrCheckingFragmentBinding get() {
    return provideInstance();
  }

  public HrCheckingFragmentBinding provideInstance() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static HrCheckingFragmentBinding provideBinding(CheckingHrFragment.ViewBindingModule module,
      LayoutInflater inflater) {
    // A null binding from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.createBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewBindingFactory create(CheckingHrFragment.ViewBindingModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new ViewBindingFactory(module, inflaterProvider);
  }
}
