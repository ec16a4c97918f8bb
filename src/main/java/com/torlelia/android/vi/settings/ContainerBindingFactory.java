/*
 * Supplies the SettingsActivityBinding whose container SettingsNavigator fills with fragments,
 * obtained from the module's inflateMainBinding with a LayoutInflater fetched per request.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContainerBindingFactory implements Factory<SettingsActivityBinding> {
  /**
   * Both fields are final and set once by the constructor; create simply forwards to it.
   */
  private final SettingsActivity.SettingsScreenModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  @Override
  public SettingsActivityBinding get() {
    return provide();
  }

  public ContainerBindingFactory(
      SettingsActivity.SettingsScreenModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  public SettingsActivityBinding provide() {
    // Each call re-reads the inflater provider and asks the module again, so nothing is kept
    // between calls.
    return provideBinding(module, inflaterProvider.get());
  }

  public static ContainerBindingFactory create(
      SettingsActivity.SettingsScreenModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new ContainerBindingFactory(module, inflaterProvider);
  }

  public static SettingsActivityBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // Null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(instance.inflateMainBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
