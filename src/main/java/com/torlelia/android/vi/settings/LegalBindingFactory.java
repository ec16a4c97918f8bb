/*
 * Supplies a SettingsMainFragmentBinding from the module's inflateAccountBinding, with the
 * LayoutInflater pulled from its provider at request time rather than at construction.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsMainFragmentBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegalBindingFactory implements Factory<SettingsMainFragmentBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public LegalBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  /**
   * Static equivalent of the constructor; neither argument is checked or used until get is called.
   */
  public static LegalBindingFactory create(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    return new LegalBindingFactory(module, inflaterProvider);
  }

  @Override
  public SettingsMainFragmentBinding get() {
    return provide();
  }

  public SettingsMainFragmentBinding provide() {
    // A fresh inflater is obtained per call, and nothing is cached between calls.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsMainFragmentBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.inflateAccountBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
