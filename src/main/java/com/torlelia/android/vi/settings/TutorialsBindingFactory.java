/*
 * Supplies a SettingsVerbosityLevelBinding by calling the module's inflateNotificationsBinding
 * with a LayoutInflater fetched on each request.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsVerbosityLevelBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TutorialsBindingFactory implements Factory<SettingsVerbosityLevelBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public TutorialsBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    // Both arguments are stored unchecked; a null module or provider only fails once get is
    // called.
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SettingsVerbosityLevelBinding get() {
    return provide();
  }

  public SettingsVerbosityLevelBinding provide() {
    // Every call consults the provider again, so no inflater or binding is held here.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsVerbosityLevelBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.inflateNotificationsBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
