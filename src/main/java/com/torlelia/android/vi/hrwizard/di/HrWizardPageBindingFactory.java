/*
 * Supplies the resize-layout binding for the wizard page fragment on request. Each get() takes a
 * fresh LayoutInflater from the provider and has the page module inflate it, so every call yields
 * a new binding. The static create and provideBinding let callers build the factory or inflate
 * directly.
 */
package com.torlelia.android.vi.hrwizard.di;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.HrResizeFragmentBinding;
import com.torlelia.android.vi.hrwizard.di.HrWizardPageFragment.HrWizardPageFragmentModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HrWizardPageBindingFactory implements Factory<HrResizeFragmentBinding> {
  private final HrWizardPageFragmentModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public HrWizardPageBindingFactory(HrWizardPageFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public HrResizeFragmentBinding get() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static HrWizardPageBindingFactory create(HrWizardPageFragmentModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new HrWizardPageBindingFactory(module, inflaterProvider);
  }

  public static HrResizeFragmentBinding provideBinding(HrWizardPageFragmentModule instance,
      LayoutInflater inflater) {
    // Throws NullPointerException with this message if the module's inflateBinding returns null,
    // so injection stops here instead of handing a null binding to the fragment.
    return Preconditions.checkNotNull(instance.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
