/*
 * Supplies the ProfileBinding for injection. Each get() resolves a LayoutInflater from the stored
 * provider and asks ProfileActivity.ProfileActivityModule.inflateBinding for a binding. Nothing is
 * cached here, so the module is asked again on every call unless the factory is wrapped in a
 * scoping provider.
 */
package com.torlelia.android.vi.profile;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.ProfileBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileViewFactory implements Factory<ProfileBinding> {
  private final ProfileActivity.ProfileActivityModule module;

  private final Provider<LayoutInflater> inflaterProvider;

  public ProfileViewFactory(ProfileActivity.ProfileActivityModule module,
      Provider<LayoutInflater> inflaterProvider) {
    this.module = module;
    this.inflaterProvider = inflaterProvider;
  }

  @Override
  public ProfileBinding get() {
    return provideView();
  }

  public ProfileBinding provideView() {
    return proxyProvideView(module, inflaterProvider.get());
  }

  public static ProfileViewFactory create(ProfileActivity.ProfileActivityModule module,
      Provider<LayoutInflater> inflaterProvider) {
    return new ProfileViewFactory(module, inflaterProvider);
  }

  public static ProfileBinding proxyProvideView(ProfileActivity.ProfileActivityModule module,
      LayoutInflater inflater) {
    // A null binding from the module becomes a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(module.inflateBinding(inflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
