/*
 * Supplies a WebViewFragmentBinding by calling the module's inflateDeviceBinding with a
 * LayoutInflater fetched on each request.
 */
package com.torlelia.android.vi.settings;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.WebViewFragmentBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsBindingFactory implements Factory<WebViewFragmentBinding> {
  private SettingsActivity.SettingsScreenModule module;

  private Provider<LayoutInflater> inflaterProvider;

  public TermsBindingFactory(
      SettingsActivity.SettingsScreenModule module, Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public WebViewFragmentBinding get() {
    // get forwards to provide, which looks up the inflater anew and delegates to the static
    // provideBinding.
    return provide();
  }

  public WebViewFragmentBinding provide() {
    return provideBinding(module, inflaterProvider.get());
  }

  public static WebViewFragmentBinding provideBinding(
      SettingsActivity.SettingsScreenModule instance, LayoutInflater inflater) {
    // checkNotNull turns a null binding from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.inflateDeviceBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
