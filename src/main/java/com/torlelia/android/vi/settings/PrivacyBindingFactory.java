/*
 * Supplies a RawDataTestingBinding through the module's inflateSupportBinding, handing it a
 * LayoutInflater fetched from the provider each time get runs.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.RawDataTestingBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyBindingFactory implements Factory<RawDataTestingBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public PrivacyBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public RawDataTestingBinding get() {
    return provide();
  }

  public RawDataTestingBinding provide() {
    // The provider is consulted per call, so the inflater is never held by this factory.
    return provideBinding(module, inflaterProvider.get());
  }

  public static RawDataTestingBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // A null from the module ends in a NullPointerException with this message instead of a null
    // result.
    return Preconditions.checkNotNull(instance.inflateSupportBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
