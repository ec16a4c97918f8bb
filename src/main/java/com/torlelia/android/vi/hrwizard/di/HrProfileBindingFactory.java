/*
 * Supplies the profile page's success-layout binding on request. Each get() takes a fresh
 * LayoutInflater from the provider and has the profile module inflate it, so every call yields a
 * new binding. The static create and provideBinding let callers build the factory or inflate
 * directly.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrSuccessFragmentBinding;
import com.torlelia.android.vi.hrwizard.di.HrProfileFragment.HrProfileFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HrProfileBindingFactory implements Factory<HrSuccessFragmentBinding> {
  private final HrProfileFragmentModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public HrProfileBindingFactory(HrProfileFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public HrSuccessFragmentBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static HrProfileBindingFactory create(HrProfileFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new HrProfileBindingFactory(module, inflaterProvider);
  }

  public static HrSuccessFragmentBinding provideBinding(HrProfileFragmentModule instance,
      LayoutInflater inflater) {
    // Throws NullPointerException with this message if the module's inflateBinding returns null,
    // so injection stops here instead of handing a null binding to the fragment.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
