/*
 * Supplies a SettingsTestingBinding from the module's inflateProfileBinding, using a
 * LayoutInflater fetched on each request; create is a static shortcut for the constructor.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsTestingBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChattinessBindingFactory implements Factory<SettingsTestingBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public ChattinessBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  /**
   * Same as calling the constructor; it stores both arguments without checking them.
   */
  public static ChattinessBindingFactory create(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    return new ChattinessBindingFactory(module, inflaterProvider);
  }

  @Override
  public SettingsTestingBinding get() {
    return provide();
  }

  public SettingsTestingBinding provide() {
    // The inflater is fetched per call, so no binding is reused between gets.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsTestingBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.inflateProfileBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
