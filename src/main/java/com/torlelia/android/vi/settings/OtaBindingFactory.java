/*
 * Supplies a SettingsOtaBinding by calling the module's inflateUnitsBinding with a LayoutInflater
 * taken from its provider on each get.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsOtaBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtaBindingFactory implements Factory<SettingsOtaBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public OtaBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SettingsOtaBinding get() {
    return provide();
  }

  public SettingsOtaBinding provide() {
    // No caching: each call asks both the provider and the module anew.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsOtaBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.inflateUnitsBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
