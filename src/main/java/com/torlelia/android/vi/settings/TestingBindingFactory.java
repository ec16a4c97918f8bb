/*
 * Supplies a SettingsLearnMoreBinding from the module's inflateWorkoutBinding, passing a
 * LayoutInflater taken from its provider at request time.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.SettingsLearnMoreBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TestingBindingFactory implements Factory<SettingsLearnMoreBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public TestingBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public SettingsLearnMoreBinding get() {
    // get only forwards to provide; there is no other path to the binding.
    return provide();
  }

  public SettingsLearnMoreBinding provide() {
    // Nothing is cached: each call re-fetches the inflater and asks the module again.
    return provideBinding(module, inflaterProvider.get());
  }

  public static SettingsLearnMoreBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // When the module returns null, this throws a NullPointerException rather than returning it.
    return Preconditions.checkNotNull(instance.inflateWorkoutBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
