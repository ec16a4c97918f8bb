/*
 * Supplies the nickname screen's view binding. It takes a LayoutInflater from the given provider
 * and passes it to the module's inflate method, and a null binding is rejected with a
 * NullPointerException. NicknameComponent wraps an instance of this class in DoubleCheck, so the
 * binding is inflated once per component.
 */
package com.torlelia.android.vi.setup.name;

import android.view.LayoutInflater;

import com.torlelia.android.vi.binding.NicknameActivityBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingFactory implements Factory<NicknameActivityBinding> {
  private final NicknameActivity.NicknameModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public BindingFactory(NicknameActivity.NicknameModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  @Override
  public NicknameActivityBinding get() {
    return getBinding();
  }

  public NicknameActivityBinding getBinding() {
    // Asks the provider for an inflater on every call; this class keeps no result of its own.
    return provideBinding(module, layoutInflaterProvider.get());
  }

  public static BindingFactory create(NicknameActivity.NicknameModule module,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new BindingFactory(module, layoutInflaterProvider);
  }

  public static NicknameActivityBinding provideBinding(NicknameActivity.NicknameModule instance,
      LayoutInflater layoutInflater) {
    return Preconditions.checkNotNull(instance.inflate(layoutInflater), "Cannot return null from a non-@Nullable @Provides method");
  }
}
