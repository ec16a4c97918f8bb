/*
 * Supplies the insert-earbuds page's binding on request. Each get() takes a fresh LayoutInflater
 * from the provider and has the page module inflate it, so every call yields a new binding. The
 * static create and provideBinding let callers build the factory or inflate directly.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrInsertEarbudsFragmentBinding;
import com.torlelia.android.vi.hrwizard.di.InsertEarbudsFragment.InsertEarbudsFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InsertEarbudsBindingFactory implements Factory<HrInsertEarbudsFragmentBinding> {
  private final InsertEarbudsFragmentModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public InsertEarbudsBindingFactory(InsertEarbudsFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public HrInsertEarbudsFragmentBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static InsertEarbudsBindingFactory create(InsertEarbudsFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new InsertEarbudsBindingFactory(module, inflaterProvider);
  }

  public static HrInsertEarbudsFragmentBinding provideBinding(InsertEarbudsFragmentModule instance,
      LayoutInflater inflater) {
    // Throws NullPointerException with this message if the module's inflateBinding returns null,
    // so injection stops here instead of handing a null binding to the fragment.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
