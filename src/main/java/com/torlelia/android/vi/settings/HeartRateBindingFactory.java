/*
 * Supplies a SettingsHeartRateBinding by passing a LayoutInflater, fetched on each request, to the
 * module's inflatePrivacyBinding.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsHeartRateBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HeartRateBindingFactory implements Factory<SettingsHeartRateBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public HeartRateBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SettingsHeartRateBinding get() {
    // get only forwards to provide, which fetches the inflater and calls the static
    // provideBinding.
    return provide();
  }

  public SettingsHeartRateBinding provide() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsHeartRateBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.inflatePrivacyBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
