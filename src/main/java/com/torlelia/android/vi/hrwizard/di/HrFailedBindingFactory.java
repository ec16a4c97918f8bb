/*
 * Supplies the failed-check page's data binding on request. Each get() takes a fresh
 * LayoutInflater from the provider and has the page module inflate the layout, so every call
 * yields a new binding. The static create and provideBinding let callers build the factory or
 * inflate directly.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrFailedFragmentBinding;
import com.torlelia.android.vi.hrwizard.di.HrFailedFragment.HrFailedFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HrFailedBindingFactory implements Factory<HrFailedFragmentBinding> {
  private final HrFailedFragmentModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public HrFailedBindingFactory(HrFailedFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public HrFailedFragmentBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static HrFailedBindingFactory create(HrFailedFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new HrFailedBindingFactory(module, inflaterProvider);
  }

  public static HrFailedFragmentBinding provideBinding(HrFailedFragmentModule instance,
      LayoutInflater inflater) {
    // Throws NullPointerException with this message if the module's inflateBinding returns null,
    // so injection stops here instead of handing a null binding to the fragment.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
