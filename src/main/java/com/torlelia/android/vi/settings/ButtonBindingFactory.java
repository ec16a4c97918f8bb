/*
 * Supplies a SettingsHrTableBinding by handing a freshly obtained LayoutInflater to the module's
 * inflateSensorBinding; get, provide and the static provideBinding all reach that same call.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsHrTableBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ButtonBindingFactory implements Factory<SettingsHrTableBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public ButtonBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SettingsHrTableBinding get() {
    return provide();
  }

  public SettingsHrTableBinding provide() {
    // Nothing is cached: every get asks the inflater provider and the module again.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsHrTableBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.inflateSensorBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
